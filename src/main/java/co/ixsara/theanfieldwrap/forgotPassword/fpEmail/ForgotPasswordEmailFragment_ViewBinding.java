/*
 * Binds the fragment's pbEmail field to the view with id pb_email and clears it again. The
 * constructor looks the view up in source as a required PBInputField. unbind nulls both the target
 * and the field, and a second call throws IllegalStateException because the target is already
 * null.
 */
package co.ixsara.theanfieldwrap.forgotPassword.fpEmail;

import android.view.View;

import butterknife.Unbinder;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.customView.PBInputField;

import butterknife.internal.Utils;

public class ForgotPasswordEmailFragment_ViewBinding implements Unbinder {
    private ForgotPasswordEmailFragment target;

    public ForgotPasswordEmailFragment_ViewBinding(ForgotPasswordEmailFragment target, View source) {
        this.target = target;

        target.pbEmail = Utils.findRequiredViewAsType(source, R.id.pb_email, "field 'pbEmail'", PBInputField.class);
    }

    @Override public void unbind() {
        ForgotPasswordEmailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pbEmail = null;
    }
}
