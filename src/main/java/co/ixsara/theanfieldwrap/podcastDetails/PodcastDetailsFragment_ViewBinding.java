/*
 * Wires the views of a podcast details screen into the fields of a PodcastDetailsFragment, and
 * later releases them. The constructor looks up each view by its resource id inside the given
 * source view and stores it in the matching fragment field. unbind sets the same fields back to
 * null and drops the link to the fragment. The constructor must run once a layout containing all
 * these ids exists, and unbind works only once per binding, since a second call throws. Both
 * methods write the fragment's fields directly, so those fields need at least package access
 * within this package.
 */
package co.ixsara.theanfieldwrap.podcastDetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import co.ixsara.theanfieldwrap.R;

import butterknife.internal.Utils;

public class PodcastDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private PodcastDetailsFragment target;

  /**
   * source is the root of the inflated layout, and every lookup searches beneath it. If any id is
   * missing, or its view is not of the requested class, Utils.findRequiredViewAsType throws, and
   * the fields assigned before that point stay set.
   */
  public PodcastDetailsFragment_ViewBinding(PodcastDetailsFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in the error message raised when the lookup fails; it
    // has no effect on which view is found.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'imgDownload'", ImageView.class);
    target.pbDownloadProgress = Utils.findRequiredViewAsType(source, R.id.pb_download_progress, "field 'pbDownloadProgress'", ProgressBar.class);
    target.txtDownloadProgress = Utils.findRequiredViewAsType(source, R.id.txt_download_progress, "field 'txtDownloadProgress'", TextView.class);
    target.rlDownloadContainer = Utils.findRequiredViewAsType(source, R.id.rl_download_container, "field 'rlDownloadContainer'", RelativeLayout.class);
    target.clTokenBalance = Utils.findRequiredViewAsType(source, R.id.cl_token_balance, "field 'clTokenBalance'", ConstraintLayout.class);
    target.txtYourBalanceHeader = Utils.findRequiredViewAsType(source, R.id.txt_your_balance_header, "field 'txtYourBalanceHeader'", TextView.class);
    target.txtTokenBalance = Utils.findRequiredViewAsType(source, R.id.txt_token_balance, "field 'txtTokenBalance'", TextView.class);
    target.clPodcastMainImage = Utils.findRequiredViewAsType(source, R.id.cl_podcast_main_image, "field 'clPodcastMainImage'", ConstraintLayout.class);
    target.imgPodcastMainImage = Utils.findRequiredViewAsType(source, R.id.img_podcast_main_image, "field 'imgPodcastMainImage'", ImageView.class);
    target.llPlayPauseContainer = Utils.findRequiredViewAsType(source, R.id.ll_play_pause_container, "field 'llPlayPauseContainer'", LinearLayout.class);
    // The id here differs from the field name (img_play_podcast for imgPlayPausePodcast), as do
    // txt_unlock_episode and ll_check_sub_container. Renaming either a field or an id therefore
    // means changing both it and this line.
    target.imgPlayPausePodcast = Utils.findRequiredViewAsType(source, R.id.img_play_podcast, "field 'imgPlayPausePodcast'", ImageView.class);
    target.txtPreview = Utils.findRequiredViewAsType(source, R.id.txt_preview, "field 'txtPreview'", TextView.class);
    target.llPremiumContainer = Utils.findRequiredViewAsType(source, R.id.ll_premium_container, "field 'llPremiumContainer'", LinearLayout.class);
    target.llCheckSubscriptionContainer = Utils.findRequiredViewAsType(source, R.id.ll_check_sub_container, "field 'llCheckSubscriptionContainer'", LinearLayout.class);
    target.imgLocked = Utils.findRequiredViewAsType(source, R.id.img_locked, "field 'imgLocked'", ImageView.class);
    target.txtPremium = Utils.findRequiredViewAsType(source, R.id.txt_premium, "field 'txtPremium'", TextView.class);
    target.llProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar_container, "field 'llProgressBarContainer'", LinearLayout.class);
    target.pbPodcastProgress = Utils.findRequiredViewAsType(source, R.id.pb_podcast_progress, "field 'pbPodcastProgress'", ProgressBar.class);
    target.clUnlockEpisodeContainer = Utils.findRequiredViewAsType(source, R.id.cl_unlock_episode_container, "field 'clUnlockEpisodeContainer'", ConstraintLayout.class);
    target.txtUnlockEpisodeTitle = Utils.findRequiredViewAsType(source, R.id.txt_unlock_episode, "field 'txtUnlockEpisodeTitle'", TextView.class);
    target.btnHowToSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_how_to_subscribe, "field 'btnHowToSubscribe'", Button.class);
    target.btnSignUp = Utils.findRequiredViewAsType(source, R.id.btn_sign_up, "field 'btnSignUp'", Button.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.llLoginSignUpContainer = Utils.findRequiredViewAsType(source, R.id.ll_login_sign_up_container, "field 'llLoginSignUpContainer'", LinearLayout.class);
    target.llBuyEpisode = Utils.findRequiredViewAsType(source, R.id.ll_buy_episode, "field 'llBuyEpisode'", LinearLayout.class);
    target.txtPodcastCost = Utils.findRequiredViewAsType(source, R.id.txt_podcast_cost, "field 'txtPodcastCost'", TextView.class);
    target.llPodcastDateContainer = Utils.findRequiredViewAsType(source, R.id.ll_podcast_date_container, "field 'llPodcastDateContainer'", LinearLayout.class);
    target.txtPodcastTitle = Utils.findRequiredViewAsType(source, R.id.txt_podcast_title, "field 'txtPodcastTitle'", TextView.class);
    target.txtPodcastDate = Utils.findRequiredViewAsType(source, R.id.txt_podcast_date, "field 'txtPodcastDate'", TextView.class);
    target.txtPodcastListenTime = Utils.findRequiredViewAsType(source, R.id.txt_podcast_listen_time, "field 'txtPodcastListenTime'", TextView.class);
    // Lookups run top to bottom, so if an earlier one throws, this and the following fields remain
    // as they were before binding.
    target.txtPodcastDetails = Utils.findRequiredViewAsType(source, R.id.txt_podcast_details, "field 'txtPodcastDetails'", TextView.class);
  }

  /**
   * Releases the fragment's references to the views found by the constructor, leaving the binding
   * unusable afterwards.
   */
  @Override
  public void unbind() {
    PodcastDetailsFragment target = this.target;
    // A second call finds target already null and throws, so callers must track whether they have
    // already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view fields, so even this first call marks the binding as
    // spent.
    this.target = null;

    // The local copy keeps access to the fragment after the field is cleared. These assignments
    // mirror the constructor one for one, so a field added there must also be nulled here or it
    // will keep its view.
    target.llBack = null;
    target.imgDownload = null;
    target.pbDownloadProgress = null;
    target.txtDownloadProgress = null;
    target.rlDownloadContainer = null;
    target.clTokenBalance = null;
    target.txtYourBalanceHeader = null;
    target.txtTokenBalance = null;
    target.clPodcastMainImage = null;
    target.imgPodcastMainImage = null;
    target.llPlayPauseContainer = null;
    target.imgPlayPausePodcast = null;
    target.txtPreview = null;
    target.llPremiumContainer = null;
    target.llCheckSubscriptionContainer = null;
    target.imgLocked = null;
    target.txtPremium = null;
    target.llProgressBarContainer = null;
    target.pbPodcastProgress = null;
    target.clUnlockEpisodeContainer = null;
    target.txtUnlockEpisodeTitle = null;
    target.btnHowToSubscribe = null;
    target.btnSignUp = null;
    target.btnLogin = null;
    target.llLoginSignUpContainer = null;
    target.llBuyEpisode = null;
    target.txtPodcastCost = null;
    target.llPodcastDateContainer = null;
    target.txtPodcastTitle = null;
    target.txtPodcastDate = null;
    target.txtPodcastListenTime = null;
    target.txtPodcastDetails = null;
  }
}
