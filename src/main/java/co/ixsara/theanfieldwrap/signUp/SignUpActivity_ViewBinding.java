/*
 * Binds each view field of SignUpActivity to the view with its layout id under the given root,
 * then sets them all to null on unbind. It holds the activity only until unbind, and a second
 * unbind is refused.
 */
package co.ixsara.theanfieldwrap.signUp;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ixsara.theanfieldwrap.R;

import com.dpizarro.uipicker.library.picker.PickerUI;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or has the wrong type, and the quoted field name
    // identifies the binding in that error.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", CircularProgressButton.class);
    target.txtRegStep = Utils.findRequiredViewAsType(source, R.id.txt_registration_step, "field 'txtRegStep'", TextView.class);
    target.flFragContainer = Utils.findRequiredViewAsType(source, R.id.fl_frag_container, "field 'flFragContainer'", FrameLayout.class);
    target.btnResendCode = Utils.findRequiredViewAsType(source, R.id.btn_resend_code, "field 'btnResendCode'", Button.class);
    target.llNoInternetHeader = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_header, "field 'llNoInternetHeader'", LinearLayout.class);
    target.txtNoInternetHeader = Utils.findRequiredViewAsType(source, R.id.txt_no_internet_header, "field 'txtNoInternetHeader'", TextView.class);
    target.countriesPicker = Utils.findRequiredViewAsType(source, R.id.countries_picker, "field 'countriesPicker'", PickerUI.class);
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // A second unbind throws, since the target reference was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds the
    // activity afterwards.
    this.target = null;

    target.llBack = null;
    target.btnNext = null;
    target.txtRegStep = null;
    target.flFragContainer = null;
    target.btnResendCode = null;
    target.llNoInternetHeader = null;
    target.txtNoInternetHeader = null;
    target.countriesPicker = null;
  }
}
