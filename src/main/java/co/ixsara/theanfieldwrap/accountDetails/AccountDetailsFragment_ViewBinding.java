/*
 * Links the account details fragment's bound fields to views in its inflated layout, and clears
 * those links again on unbind. The constructor looks up all eleven views by id; ButterKnife
 * throws, naming the field, when an id is missing or has the wrong type. unbind sets the same
 * eleven fields to null and can succeed only once.
 */
package co.ixsara.theanfieldwrap.accountDetails;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.Unbinder;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.customView.PBInputField;

import butterknife.internal.Utils;

public class AccountDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private AccountDetailsFragment target;

  public AccountDetailsFragment_ViewBinding(AccountDetailsFragment target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.pbEditFirstName = Utils.findRequiredViewAsType(source, R.id.pb_edit_first_name, "field 'pbEditFirstName'", PBInputField.class);
    target.pbEditLastName = Utils.findRequiredViewAsType(source, R.id.pb_edit_last_name, "field 'pbEditLastName'", PBInputField.class);
    target.pbEditUserName = Utils.findRequiredViewAsType(source, R.id.pb_edit_user_name, "field 'pbEditUserName'", PBInputField.class);
    target.txtAccountDetailsTitle = Utils.findRequiredViewAsType(source, R.id.txt_account_details_title, "field 'txtAccountDetailsTitle'", TextView.class);
    target.txtEditEmail = Utils.findRequiredViewAsType(source, R.id.txt_edit_email, "field 'txtEditEmail'", TextView.class);
    target.txtEditPassword = Utils.findRequiredViewAsType(source, R.id.txt_edit_password, "field 'txtEditPassword'", TextView.class);
    target.llEditEmail = Utils.findRequiredViewAsType(source, R.id.ll_edit_email, "field 'llEditEmail'", LinearLayout.class);
    target.llEditPassword = Utils.findRequiredViewAsType(source, R.id.ll_edit_password, "field 'llEditPassword'", LinearLayout.class);
    // Looked up without a type, since the field is a plain View.
    target.inputStopper = Utils.findRequiredView(source, R.id.input_stopper, "field 'inputStopper'");
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", CircularProgressButton.class);
  }

  @Override
  public void unbind() {
    AccountDetailsFragment target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.pbEditFirstName = null;
    target.pbEditLastName = null;
    target.pbEditUserName = null;
    target.txtAccountDetailsTitle = null;
    target.txtEditEmail = null;
    target.txtEditPassword = null;
    target.llEditEmail = null;
    target.llEditPassword = null;
    target.inputStopper = null;
    target.btnSave = null;
  }
}
