/*
 * Fills and clears the view fields of WalkthroughActivity. The constructor looks up each of the
 * eight views by id under the given root and stores it on the target, and unbind drops those
 * references. Each instance is single-use, because unbind clears its own target before nulling the
 * fields, so a second call throws.
 */
package co.ixsara.theanfieldwrap.walkthrough;

import android.view.View;
import android.widget.Button;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import co.ixsara.theanfieldwrap.R;

import butterknife.internal.Utils;

public class WalkthroughActivity_ViewBinding implements Unbinder {
  private WalkthroughActivity target;

  public WalkthroughActivity_ViewBinding(WalkthroughActivity target, View view) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field description, if the
    // id is missing or the view has another type. So the layout must contain all eight views.
    target.btnLogin = Utils.findRequiredViewAsType(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.btnSignUp = Utils.findRequiredViewAsType(view, R.id.btn_sign_up, "field 'btnSignUp'", Button.class);
    target.btnTermsOfService = Utils.findRequiredViewAsType(view, R.id.btn_terms_of_service, "field 'btnTermsOfService'", Button.class);
    target.rvPagerIndicator = Utils.findRequiredViewAsType(view, R.id.rv_pager_indicator, "field 'rvPagerIndicator'", RecyclerView.class);
    target.txtWalkthroughHeader = Utils.findRequiredViewAsType(view, R.id.txt_walkthrough_header, "field 'txtWalkthroughHeader'", TextView.class);
    target.txtWalkthroughHeader2 = Utils.findRequiredViewAsType(view, R.id.txt_walkthrough_header_2, "field 'txtWalkthroughHeader2'", TextView.class);
    target.textSwitcher = Utils.findRequiredViewAsType(view, R.id.text_switcher, "field 'textSwitcher'", TextSwitcher.class);
    target.pager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WalkthroughActivity target = this.target;
    // A repeated unbind fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer references the activity after this
    // point.
    this.target = null;

    target.btnLogin = null;
    target.btnSignUp = null;
    target.btnTermsOfService = null;
    target.rvPagerIndicator = null;
    target.txtWalkthroughHeader = null;
    target.txtWalkthroughHeader2 = null;
    target.textSwitcher = null;
    target.pager = null;
  }
}
