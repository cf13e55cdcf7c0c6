/*
 * Looks up the dialog's four views by id in the given root view and assigns them to the dialog's
 * package-visible fields, then clears them again on unbind. Each lookup throws an exception if the
 * id is absent or the view has a different type.
 */
package co.ixsara.theanfieldwrap.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import co.ixsara.theanfieldwrap.R;

import butterknife.internal.Utils;

public class DeviceLimitDialog_ViewBinding implements Unbinder {
  private DeviceLimitDialog target;

  public DeviceLimitDialog_ViewBinding(DeviceLimitDialog target, View source) {
    this.target = target;

    target.txtDialogTitle = Utils.findRequiredViewAsType(source, R.id.txt_dialog_title, "field 'txtDialogTitle'", TextView.class);
    target.txtDialogDescription = Utils.findRequiredViewAsType(source, R.id.txt_dialog_description, "field 'txtDialogDescription'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnUnlink = Utils.findRequiredViewAsType(source, R.id.btn_unlink, "field 'btnUnlink'", Button.class);
  }

  @Override
  public void unbind() {
    DeviceLimitDialog target = this.target;
    // A second unbind call fails here, because the first call sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDialogTitle = null;
    target.txtDialogDescription = null;
    target.btnCancel = null;
    target.btnUnlink = null;
  }
}
