/*
 * Finds the single-button dialog's title, description and button in the given root view and stores
 * them in the dialog's fields. unbind sets the same three fields to null. A lookup throws if a
 * view is missing or has the wrong type.
 */
package co.ixsara.theanfieldwrap.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import co.ixsara.theanfieldwrap.R;

import butterknife.internal.Utils;

public class SingleButtonDialog_ViewBinding implements Unbinder {
  private SingleButtonDialog target;

  public SingleButtonDialog_ViewBinding(SingleButtonDialog target, View source) {
    this.target = target;

    target.txtDialogTitle = Utils.findRequiredViewAsType(source, R.id.txt_dialog_title, "field 'txtDialogTitle'", TextView.class);
    target.txtDialogDescription = Utils.findRequiredViewAsType(source, R.id.txt_dialog_description, "field 'txtDialogDescription'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
  }

  @Override
  public void unbind() {
    SingleButtonDialog target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDialogTitle = null;
    target.txtDialogDescription = null;
    target.btnOk = null;
  }
}
