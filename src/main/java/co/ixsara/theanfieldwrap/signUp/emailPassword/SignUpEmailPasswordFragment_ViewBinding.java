/*
 * Binds the email, password and country input fields of the email/password fragment. The
 * constructor looks up each required view by id and assigns it into the fragment's package-private
 * fields, failing if one is missing or has another type. unbind nulls all three fields and the
 * stored target, so a second call throws IllegalStateException.
 */
package co.ixsara.theanfieldwrap.signUp.emailPassword;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.customView.PBInputField;

public class SignUpEmailPasswordFragment_ViewBinding implements Unbinder {
    private SignUpEmailPasswordFragment target;
    
    public SignUpEmailPasswordFragment_ViewBinding(SignUpEmailPasswordFragment target, View view) {
        this.target = target;
        target.pbEmail = Utils.findRequiredViewAsType(view, R.id.pb_email, "field 'pbEmail'", PBInputField.class);
        target.pbPassword = Utils.findRequiredViewAsType(view, R.id.pb_password, "field 'pbPassword'", PBInputField.class);
        target.pbCountry = Utils.findRequiredViewAsType(view, R.id.pb_country, "field 'pbCountry'", PBInputField.class);
    }

    @Override
    public void unbind() {
        SignUpEmailPasswordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pbEmail = null;
        target.pbPassword = null;
        target.pbCountry = null;
    }
}
