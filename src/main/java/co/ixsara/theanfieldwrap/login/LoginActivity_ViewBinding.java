/*
 * Binds each view field of LoginActivity from an inflated view tree and later clears them. The
 * constructor looks up each id under the given root and casts it to the field's type. unbind nulls
 * the target reference and all nine fields, and it throws if called a second time.
 */
package co.ixsara.theanfieldwrap.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.Unbinder;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.customView.PBInputField;

import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; null marks the bindings as already cleared.
     */
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // The quoted field name appears in the failure message when the id is missing or the view
        // has another type.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", CircularProgressButton.class);
        target.btnForgotPassword = Utils.findRequiredViewAsType(source, R.id.btn_forgot_password, "field 'btnForgotPassword'", Button.class);
        target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'btnSkip'", Button.class);
        target.pbEmail = Utils.findRequiredViewAsType(source, R.id.pb_email, "field 'pbEmail'", PBInputField.class);
        target.pbPassword = Utils.findRequiredViewAsType(source, R.id.pb_password, "field 'pbPassword'", PBInputField.class);
        target.txtAlreadyGotAccount = Utils.findRequiredViewAsType(source, R.id.txt_already_got_account, "field 'txtAlreadyGotAccount'", TextView.class);
        target.llNoInternetHeader = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_header, "field 'llNoInternetHeader'", LinearLayout.class);
        target.txtNoInternetHeader = Utils.findRequiredViewAsType(source, R.id.txt_no_internet_header, "field 'txtNoInternetHeader'", TextView.class);
    }

    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeat unbind reaches the check above and throws.
        this.target = null;

        target.llBack = null;
        target.btnLogin = null;
        target.btnForgotPassword = null;
        target.btnSkip = null;
        target.pbEmail = null;
        target.pbPassword = null;
        target.txtAlreadyGotAccount = null;
        target.llNoInternetHeader = null;
        target.txtNoInternetHeader = null;
    }
}
