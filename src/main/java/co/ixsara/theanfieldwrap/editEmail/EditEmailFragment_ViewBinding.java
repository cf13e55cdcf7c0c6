/*
 * Connects EditEmailFragment's four annotated view fields to the views of an inflated layout and
 * clears them again. The constructor looks each view up by id in source and assigns it to the
 * fragment. unbind then nulls the same fields, after which the fragment's guarded UI updates do
 * nothing.
 */
package co.ixsara.theanfieldwrap.editEmail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.Unbinder;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.customView.PBInputField;

import butterknife.internal.Utils;

public class EditEmailFragment_ViewBinding implements Unbinder {
    private EditEmailFragment target;

    public EditEmailFragment_ViewBinding(EditEmailFragment target, View source) {
        this.target = target;

        // Each lookup requires a view with that id and type; otherwise construction throws and
        // names the field in the message.
        target.llBack
            = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.txtEditEmailTitle
            = Utils.findRequiredViewAsType(source, R.id.txt_edit_email_title, "field 'txtEditEmailTitle'", TextView.class);
        target.btnSave
            = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", CircularProgressButton.class);
        target.pbEditEmail
            = Utils.findRequiredViewAsType(source, R.id.pb_edit_email, "field 'pbEditEmail'", PBInputField.class);
    }

    @Override
    public void unbind() {
        EditEmailFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.txtEditEmailTitle = null;
        target.btnSave = null;
        target.pbEditEmail = null;
    }
}
