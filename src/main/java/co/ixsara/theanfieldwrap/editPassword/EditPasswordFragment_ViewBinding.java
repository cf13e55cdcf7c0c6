/*
 * Connects EditPasswordFragment's six annotated view fields to the views of its inflated layout
 * and releases them again. The constructor looks each one up by id in source and assigns it to the
 * fragment. unbind nulls the same fields and can run only once. After that, the fragment's null
 * checks on these fields make its guarded UI callbacks and its save click do nothing.
 */
package co.ixsara.theanfieldwrap.editPassword;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.Unbinder;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.customView.PBInputField;

import butterknife.internal.Utils;

public class EditPasswordFragment_ViewBinding implements Unbinder {
    private EditPasswordFragment target;

    public EditPasswordFragment_ViewBinding(EditPasswordFragment target, View source) {
        this.target = target;

        // Each lookup requires a view with that id and type; if one is missing or has another
        // type, construction throws and names the field in the message.
        target.llBack
            = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.txtEditPasswordTitle
            = Utils.findRequiredViewAsType(source, R.id.txt_edit_password_title, "field 'txtEditPasswordTitle'", TextView.class);
        target.btnSave
            = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", CircularProgressButton.class);
        target.pbCurrentPassword
            = Utils.findRequiredViewAsType(source, R.id.pb_current_password, "field 'pbCurrentPassword'", PBInputField.class);
        target.pbNewPassword
            = Utils.findRequiredViewAsType(source, R.id.pb_new_password, "field 'pbNewPassword'", PBInputField.class);
        target.pbConfirmNewPassword
            = Utils.findRequiredViewAsType(source, R.id.pb_confirm_new_password, "field 'pbConfirmNewPassword'", PBInputField.class);
    }

    @Override
    public void unbind() {
        EditPasswordFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.txtEditPasswordTitle = null;
        target.btnSave = null;
        // Nulling the three input fields makes onSaveClicked's guard skip the presenter call.
        target.pbCurrentPassword = null;
        target.pbNewPassword = null;
        target.pbConfirmNewPassword = null;
    }
}
