/*
 * Fills every @BindView field of a ProfileFragment by looking up its id in a given root view, and
 * clears them all again in unbind. The constructor performs the lookups, and unbind works only
 * once per binding object, because the saved target acts as the marker that the binding is still
 * live.
 */
package co.ixsara.theanfieldwrap.profile;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import co.ixsara.theanfieldwrap.R;

import butterknife.internal.Utils;

public class ProfileFragment_ViewBinding implements Unbinder {
    /**
     * The fragment is held until unbind. Setting it to null afterwards is what marks the bindings
     * as cleared.
     */
    private ProfileFragment target;

    /**
     * Each lookup throws if the id is missing from source or the view has the wrong class. The
     * quoted field name is only used in that error message.
     */
    public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
        this.target = target;

        target.llNeedHelp = Utils.findRequiredViewAsType(source, R.id.ll_need_help, "field 'llNeedHelp'", LinearLayout.class);
        target.llManageDevices = Utils.findRequiredViewAsType(source, R.id.ll_device_management, "field 'llManageDevices'", LinearLayout.class);
        target.llAccountDetails = Utils.findRequiredViewAsType(source, R.id.ll_account_details, "field 'llAccountDetails'", LinearLayout.class);
        target.llDownloads = Utils.findRequiredViewAsType(source, R.id.ll_downloads, "field 'llDownloads'", LinearLayout.class);
        target.llSettings = Utils.findRequiredViewAsType(source, R.id.ll_settings, "field 'llSettings'", LinearLayout.class);
        target.llPurchases = Utils.findRequiredViewAsType(source, R.id.ll_purchases, "field 'llPurchases'", LinearLayout.class);
        target.llSubscriptionLevelContainer = Utils.findRequiredViewAsType(source, R.id.ll_subscription_level_container, "field 'llSubscriptionLevelContainer'", LinearLayout.class);
        target.rlProfileHeader = Utils.findRequiredViewAsType(source, R.id.rl_profile_header, "field 'rlProfileHeader'", RelativeLayout.class);
        target.txtNeedHelp = Utils.findRequiredViewAsType(source, R.id.txt_need_help, "field 'txtNeedHelp'", TextView.class);
        target.txtManageDevices = Utils.findRequiredViewAsType(source, R.id.txt_device_management, "field 'txtManageDevices'", TextView.class);
        target.txtAccountDetails = Utils.findRequiredViewAsType(source, R.id.txt_account_details, "field 'txtAccountDetails'", TextView.class);
        target.txtDownloads = Utils.findRequiredViewAsType(source, R.id.txt_downloads, "field 'txtDownloads'", TextView.class);
        target.txtSettings = Utils.findRequiredViewAsType(source, R.id.txt_settings, "field 'txtSettings'", TextView.class);
        target.txtPurchases = Utils.findRequiredViewAsType(source, R.id.txt_purchases, "field 'txtPurchases'", TextView.class);
        target.txtSubscriptionLevel = Utils.findRequiredViewAsType(source, R.id.txt_subscription_level, "field 'txtSubscriptionLevel'", TextView.class);
        target.txtFullName = Utils.findRequiredViewAsType(source, R.id.txt_user_full_name, "field 'txtFullName'", TextView.class);
        target.txtProfileBody = Utils.findRequiredViewAsType(source, R.id.txt_profile_body, "field 'txtProfileBody'", TextView.class);
        target.btnCreateAccount = Utils.findRequiredViewAsType(source, R.id.btn_create_account, "field 'btnCreateAccount'", Button.class);
        target.btnHowToSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_how_to_subscribe, "field 'btnHowToSubscribe'", Button.class);
        // A plain lookup with no type check is used because spacerView is declared as View.
        target.spacerView = Utils.findRequiredView(source, R.id.spacer_view, "field 'spacerView'");
        target.clNotifDisabled = Utils.findRequiredViewAsType(source, R.id.cl_notifications_disabled, "field 'clNotifDisabled'", ConstraintLayout.class);
        target.txtNotifDisabledTitle = Utils.findRequiredViewAsType(source, R.id.txt_notif_disabled_title, "field 'txtNotifDisabledTitle'", TextView.class);
        target.txtNotifDisabledBody = Utils.findRequiredViewAsType(source, R.id.txt_notif_disabled_body, "field 'txtNotifDisabledBody'", TextView.class);
    }

    /**
     * A second call throws IllegalStateException. Nulling the fields stops the fragment from
     * keeping references to views it no longer shows.
     */
    @
    Override
    public void unbind() {
        ProfileFragment target = this.target;
        // The check runs before target is cleared, so the first call always gets through and later
        // calls fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llNeedHelp = null;
        target.llManageDevices = null;
        target.llAccountDetails = null;
        target.llDownloads = null;
        target.llSettings = null;
        target.llPurchases = null;
        target.llSubscriptionLevelContainer = null;
        target.rlProfileHeader = null;
        target.txtNeedHelp = null;
        target.txtManageDevices = null;
        target.txtAccountDetails = null;
        target.txtDownloads = null;
        target.txtSettings = null;
        target.txtPurchases = null;
        target.txtSubscriptionLevel = null;
        target.txtFullName = null;
        target.txtProfileBody = null;
        target.btnCreateAccount = null;
        target.btnHowToSubscribe = null;
        target.spacerView = null;
        target.clNotifDisabled = null;
        target.txtNotifDisabledTitle = null;
        target.txtNotifDisabledBody = null;
    }
}
