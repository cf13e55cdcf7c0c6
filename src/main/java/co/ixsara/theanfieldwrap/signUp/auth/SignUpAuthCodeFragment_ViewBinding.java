/*
 * Binds the auth code fragment's input field. The constructor looks up pb_auth_code in the
 * inflated view and fails if it is missing or of another type; unbind clears both the field and
 * the target, and throws if called twice.
 */
package co.ixsara.theanfieldwrap.signUp.auth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.customView.PBInputField;

public class SignUpAuthCodeFragment_ViewBinding implements Unbinder {
    private SignUpAuthCodeFragment target;
    
    public SignUpAuthCodeFragment_ViewBinding(SignUpAuthCodeFragment target, View view) {
        this.target = target;
        target.pbAuthCode = Utils.findRequiredViewAsType(view, R.id.pb_auth_code, "field 'pbAuthCode'", PBInputField.class);
    }

    @Override
    public void unbind() {
        SignUpAuthCodeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pbAuthCode = null;
    }
}
