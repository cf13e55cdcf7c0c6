/*
 * Binds the sign-up fragment's four views from the inflated layout and clears them again on
 * unbind, following ButterKnife's Unbinder contract.
 */
package co.ixsara.theanfieldwrap.signUp.name;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.customView.PBInputField;

import butterknife.internal.Utils;

public class SignUpNameFragment_ViewBinding implements Unbinder {
  private SignUpNameFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing or has the wrong view type, and names the
   * quoted field in the message.
   */
  public SignUpNameFragment_ViewBinding(SignUpNameFragment target, View source) {
    this.target = target;

    target.pbFirstName = Utils.findRequiredViewAsType(source, R.id.pb_first_name, "field \'pbFirstName\'", PBInputField.class
    );
    target.pbLastName = Utils.findRequiredViewAsType(source, R.id.pb_last_name, "field \'pbLastName\'", PBInputField.class);
    target.pbUserName = Utils.findRequiredViewAsType(source, R.id.pb_user_name, "field \'pbUserName\'", PBInputField.class);
    target.txtAlreadyGotAccount = Utils.findRequiredViewAsType(source, R.id.txt_already_got_account, "field \'txtAlreadyGotAccount\'", TextView.class
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpNameFragment target = this.target;
    // Unbinding works only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbFirstName = null;
    target.pbLastName = null;
    target.pbUserName = null;
    target.txtAlreadyGotAccount = null;
  }
}
