/*
 * Binds the views of the video details layout to the fragment's fields in a single constructor
 * pass, looking each one up by its layout id and casting it to the field's declared type. Apart
 * from the fragment reference, the binding keeps no state.
 */
package co.ixsara.theanfieldwrap.videoDetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ixsara.theanfieldwrap.R;

import com.loopeer.shadow.ShadowView;

/**
 * Fills the fragment's view fields from the inflated layout, as ButterKnife's processor would.
 * Every view is required, so a missing id or a wrong view type fails while binding.
 */
public class VideoDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind can drop it; the views themselves are held in the fragment's fields.
   */
  private VideoDetailsFragment target;

  /**
   * source must be the root of the inflated layout. The fields are assigned directly, so each one
   * must be visible to this class from the same package. The quoted text names the field in the
   * exception raised for a missing or mistyped view.
   */
  public VideoDetailsFragment_ViewBinding(VideoDetailsFragment target, View source) {
    this.target = target;

    target.txtVideoTitle = Utils.findRequiredViewAsType(source, R.id.txt_video_title, "field 'txtVideoTitle'", TextView.class);
    target.txtVideoDetails = Utils.findRequiredViewAsType(source, R.id.txt_video_details, "field 'txtVideoDetails'", TextView.class);
    // Several ids differ from their field names (txt_date here, and img_thumbnail and img_play
    // below), so when a layout is renamed, follow the id and not the field.
    target.txtVideoDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtVideoDate'", TextView.class);
    target.txtVideoCost = Utils.findRequiredViewAsType(source, R.id.txt_video_cost, "field 'txtVideoCost'", TextView.class);
    // The play control is a ShadowView from the loopeer shadow library, so the layout must declare
    // that class at sv_play.
    target.svPlayButton = Utils.findRequiredViewAsType(source, R.id.sv_play, "field 'svPlayButton'", ShadowView.class);
    target.txtUnlockEpisodeTitle = Utils.findRequiredViewAsType(source, R.id.txt_unlock_episode, "field 'txtUnlockEpisodeTitle'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.btnSignUp = Utils.findRequiredViewAsType(source, R.id.btn_sign_up, "field 'btnSignUp'", Button.class);
    target.btnHowToSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_how_to_subscribe, "field 'btnHowToSubscribe'", Button.class);
    target.txtPremium = Utils.findRequiredViewAsType(source, R.id.txt_premium, "field 'txtPremium'", TextView.class);
    target.txtBackgroundPlay = Utils.findRequiredViewAsType(source, R.id.txt_background_play, "field 'txtBackgroundPlay'", TextView.class);
    // These containers are required as well, so every layout variant used with this fragment must
    // include all of them.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.llLoginSignUpContainer = Utils.findRequiredViewAsType(source, R.id.ll_login_sign_up_container, "field 'llLoginSignUpContainer'", LinearLayout.class);
    target.llPremiumContainer = Utils.findRequiredViewAsType(source, R.id.ll_premium_container, "field 'llPremiumContainer'", LinearLayout.class);
    target.llBuyEpisode = Utils.findRequiredViewAsType(source, R.id.ll_buy_episode, "field 'llBuyEpisode'", LinearLayout.class);
    target.llCheckSubscriptionContainer = Utils.findRequiredViewAsType(source, R.id.ll_check_subscription_container, "field 'llCheckSubscriptionContainer'", LinearLayout.class);
    target.imgVideoMainImage = Utils.findRequiredViewAsType(source, R.id.img_thumbnail, "field 'imgVideoMainImage'", ImageView.class);
    target.clVideoMainImage = Utils.findRequiredViewAsType(source, R.id.cl_video_main_image, "field 'clVideoMainImage'", ConstraintLayout.class);
    target.clUnlockEpisodeContainer = Utils.findRequiredViewAsType(source, R.id.cl_unlock_episode, "field 'clUnlockEpisodeContainer'", ConstraintLayout.class);
    target.imgLocked = Utils.findRequiredViewAsType(source, R.id.img_locked, "field 'imgLocked'", ImageView.class);
    target.imgPlayVideo = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlayVideo'", ImageView.class);
    target.txtYourBalanceHeader = Utils.findRequiredViewAsType(source, R.id.txt_your_balance_header, "field 'txtYourBalanceHeader'", TextView.class);
    target.txtTokenBalance = Utils.findRequiredViewAsType(source, R.id.txt_token_balance, "field 'txtTokenBalance'", TextView.class);
    target.clTokenBalance = Utils.findRequiredViewAsType(source, R.id.cl_token_balance, "field 'clTokenBalance'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // This clears only the binding's own reference. The fragment's view fields keep their views,
    // and a second call changes nothing.
    target = null;
  }
}
