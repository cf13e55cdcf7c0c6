/*
 * Fills the two-button dialog's title, description, yes and no fields from views in the given root
 * view, and sets all four to null on unbind. A lookup throws if a view is missing or has a
 * different type.
 */
package co.ixsara.theanfieldwrap.dialog.twoButton;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import co.ixsara.theanfieldwrap.R;

import butterknife.internal.Utils;

public class TwoButtonDialog_ViewBinding implements Unbinder {
  private TwoButtonDialog target;

  public TwoButtonDialog_ViewBinding(TwoButtonDialog target, View source) {
    this.target = target;

    target.txtDialogTitle = Utils.findRequiredViewAsType(source, R.id.txt_dialog_title, "field 'txtDialogTitle'", TextView.class);
    target.txtDialogDescription = Utils.findRequiredViewAsType(source, R.id.txt_dialog_description, "field 'txtDialogDescription'", TextView.class);
    target.btnYes = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'btnYes'", Button.class);
    target.btnNo = Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'btnNo'", Button.class);
  }

  @Override
  public void unbind() {
    TwoButtonDialog target = this.target;
    // A second unbind fails here, because the first call clears target before setting the fields
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDialogTitle = null;
    target.txtDialogDescription = null;
    target.btnYes = null;
    target.btnNo = null;
  }
}
