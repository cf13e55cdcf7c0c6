/*
 * Binds the fragment's pbNewPassword and pbConfirmPassword fields to the views with ids
 * pb_new_password and pb_confirm_password, looking each up as a required PBInputField. unbind
 * clears the stored target first, so a second call throws IllegalStateException, and then nulls
 * both fields.
 */
package co.ixsara.theanfieldwrap.forgotPassword.fpNewPassword;

import android.view.View;

import butterknife.Unbinder;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.customView.PBInputField;

import butterknife.internal.Utils;

public class ForgotPasswordNewPasswordFragment_ViewBinding implements Unbinder {
    private ForgotPasswordNewPasswordFragment target;

    public ForgotPasswordNewPasswordFragment_ViewBinding(ForgotPasswordNewPasswordFragment target, View source) {
        this.target = target;

        target.pbNewPassword = Utils.findRequiredViewAsType(source, R.id.pb_new_password, "field 'pbNewPassword'", PBInputField.class);
        target.pbConfirmPassword = Utils.findRequiredViewAsType(source, R.id.pb_confirm_password, "field 'pbConfirmPassword'", PBInputField.class);
    }

    @Override public void unbind() {
        ForgotPasswordNewPasswordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pbNewPassword = null;
        target.pbConfirmPassword = null;
    }
}
