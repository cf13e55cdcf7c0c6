/*
 * Connects ForgotPasswordActivity's bound view fields to the views in its layout. The constructor
 * looks each view up by id in the given source view and assigns it with its type checked, failing
 * if a required view is absent or of another type. unbind clears the same seven fields and the
 * stored target.
 */
package co.ixsara.theanfieldwrap.forgotPassword;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.Unbinder;

import co.ixsara.theanfieldwrap.R;

import butterknife.internal.Utils;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.txtForgotPasswordStep = Utils.findRequiredViewAsType(source, R.id.txt_forgot_password_step, "field 'txtForgotPasswordStep'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", CircularProgressButton.class);
    target.btnResendCode = Utils.findRequiredViewAsType(source, R.id.btn_resend_code, "field 'btnResendCode'", Button.class);
    target.flFragContainer = Utils.findRequiredViewAsType(source, R.id.fl_frag_container, "field 'flFragContainer'", FrameLayout.class);
    target.llNoInternetHeader = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_header, "field 'llNoInternetHeader'", LinearLayout.class);
    target.txtNoInternetHeader = Utils.findRequiredViewAsType(source, R.id.txt_no_internet_header, "field 'txtNoInternetHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind finds the target already null and throws, so the bindings can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.txtForgotPasswordStep = null;
    target.btnNext = null;
    target.btnResendCode = null;
    target.flFragContainer = null;
    target.llNoInternetHeader = null;
    target.txtNoInternetHeader = null;
  }
}
