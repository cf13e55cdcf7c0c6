/*
 * Fills the view fields of a SettingsFragment from its inflated layout and clears them again. The
 * constructor looks up each of the eighteen views by id and type and stores it straight into the
 * fragment's package-private field. unbind releases the fragment by nulling all eighteen fields
 * and its own target reference.
 */
package co.ixsara.theanfieldwrap.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ixsara.theanfieldwrap.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is what marks the bindings as cleared.
   */
  private SettingsFragment target;

  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another type fails binding.
    // The quoted field name identifies which one failed.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.txtSettingsTitle = Utils.findRequiredViewAsType(source, R.id.txt_settings_title, "field 'txtSettingsTitle'", TextView.class);
    target.txtNotificationsTitle = Utils.findRequiredViewAsType(source, R.id.txt_notifications_title, "field 'txtNotificationsTitle'", TextView.class);
    target.txtReviewApp = Utils.findRequiredViewAsType(source, R.id.txt_review_app, "field 'txtReviewApp'", TextView.class);
    target.txtContactUs = Utils.findRequiredViewAsType(source, R.id.txt_contact_us, "field 'txtContactUs'", TextView.class);
    target.txtTerms = Utils.findRequiredViewAsType(source, R.id.txt_terms, "field 'txtTerms'", TextView.class);
    target.txtPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.txt_privacy_policy, "field 'txtPrivacyPolicy'", TextView.class);
    target.txtLogout = Utils.findRequiredViewAsType(source, R.id.txt_logout, "field 'txtLogout'", TextView.class);
    target.llReviewApp = Utils.findRequiredViewAsType(source, R.id.ll_review_app, "field 'llReviewApp'", LinearLayout.class);
    target.llContactUs = Utils.findRequiredViewAsType(source, R.id.ll_contact_us, "field 'llContactUs'", LinearLayout.class);
    target.llTerms = Utils.findRequiredViewAsType(source, R.id.ll_terms, "field 'llTerms'", LinearLayout.class);
    target.llPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.ll_privacy_policy, "field 'llPrivacyPolicy'", LinearLayout.class);
    target.llDeleteAccount = Utils.findRequiredViewAsType(source, R.id.ll_delete_account, "field 'llDeleteAccount'", LinearLayout.class);
    target.llLogout = Utils.findRequiredViewAsType(source, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    target.rvNotificationSettings = Utils.findRequiredViewAsType(source, R.id.rv_notification_settings, "field 'rvNotificationSettings'", RecyclerView.class);
    target.txtVersionNum = Utils.findRequiredViewAsType(source, R.id.txt_version_num, "field 'txtVersionNum'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.llSubscriptionApp = Utils.findRequiredViewAsType(source, R.id.ll_subscription_app, "field 'llSubscriptionApp'", LinearLayout.class);
  }

  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old views be collected while the fragment object itself lives
    // on.
    target.llBack = null;
    target.txtSettingsTitle = null;
    target.txtNotificationsTitle = null;
    target.txtReviewApp = null;
    target.txtContactUs = null;
    target.txtTerms = null;
    target.txtPrivacyPolicy = null;
    target.txtLogout = null;
    target.llReviewApp = null;
    target.llContactUs = null;
    target.llTerms = null;
    target.llPrivacyPolicy = null;
    target.llDeleteAccount = null;
    target.llLogout = null;
    target.rvNotificationSettings = null;
    target.txtVersionNum = null;
    target.progressBar = null;
    target.llSubscriptionApp = null;
  }
}
