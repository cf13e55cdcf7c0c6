/*
 * Connects ForgotPasswordAuthFragment's pbAuthCode field to its PBInputField in the fragment's
 * view, failing if the id is missing or the view has another type. unbind clears the field and
 * throws if called a second time.
 */
package co.ixsara.theanfieldwrap.forgotPassword.fpAuth;

import android.view.View;

import butterknife.Unbinder;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.customView.PBInputField;

import butterknife.internal.Utils;

public class ForgotPasswordAuthFragment_ViewBinding implements Unbinder {
  private ForgotPasswordAuthFragment target;

  public ForgotPasswordAuthFragment_ViewBinding(ForgotPasswordAuthFragment target, View source) {
    this.target = target;

    target.pbAuthCode = Utils.findRequiredViewAsType(source, R.id.pb_auth_code, "field 'pbAuthCode'", PBInputField.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordAuthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbAuthCode = null;
  }
}
