/*
 * Connects the view fields of a PodcastsAdapter.PodcastsViewHolder to the views inside one
 * inflated podcast row, and later releases them. The constructor looks up each view by resource id
 * under the source view and stores it in the matching holder field, so the holder can be used as
 * soon as construction returns. unbind clears every one of those fields and the stored target. It
 * follows ButterKnife's Unbinder contract: one bind at construction, then at most one successful
 * unbind.
 */
package co.ixsara.theanfieldwrap.podcasts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import co.ixsara.theanfieldwrap.R;

import com.loopeer.shadow.ShadowView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taishi.library.Indicator;

import butterknife.internal.Utils;

/**
 * Implements Unbinder, so whoever keeps the result of the bind can release all of the holder's
 * view references through one call.
 */
public class PodcastsAdapter$PodcastsViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is non-null from construction until unbind and null afterwards,
   * which is how unbind detects a repeated call.
   */
  private PodcastsAdapter.PodcastsViewHolder target;

  /**
   * Must run on the main thread because it reads the view hierarchy. The source is expected to be
   * the row's root view and to contain every id looked up below.
   */
  @UiThread
  public PodcastsAdapter$PodcastsViewHolder_ViewBinding(PodcastsAdapter.PodcastsViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view with the given id under source and casts it to the stated class.
    // The quoted string names the holder field, so a missing view or a type mismatch fails with a
    // message naming that field. Every field here is required, so both the plain and the featured
    // parts of the layout must exist in every row.
    target.llPodcastMain = Utils.findRequiredViewAsType(source, R.id.ll_podcast_main, "field 'llPodcastMain'", LinearLayout.class);
    target.imgPodcast = Utils.findRequiredViewAsType(source, R.id.img_podcast, "field 'imgPodcast'", RoundedImageView.class);
    target.txtPremium = Utils.findRequiredViewAsType(source, R.id.txt_premium, "field 'txtPremium'", TextView.class);
    target.txtPodcastDate = Utils.findRequiredViewAsType(source, R.id.txt_podcast_date, "field 'txtPodcastDate'", TextView.class);
    target.txtPodcastListenTime = Utils.findRequiredViewAsType(source, R.id.txt_podcast_listen_time, "field 'txtPodcastListenTime'", TextView.class);
    target.txtPodcastTitle = Utils.findRequiredViewAsType(source, R.id.txt_podcast_title, "field 'txtPodcastTitle'", TextView.class);
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'imgDownload'", ImageView.class);
    target.musicIndicator = Utils.findRequiredViewAsType(source, R.id.music_indicator, "field 'musicIndicator'", Indicator.class);
    target.pbPodcastProgress = Utils.findRequiredViewAsType(source, R.id.pb_podcast_progress, "field 'pbPodcastProgress'", ProgressBar.class);
    target.featuredMusicIndicator = Utils.findRequiredViewAsType(source, R.id.featured_music_indicator, "field 'featuredMusicIndicator'", Indicator.class);
    target.imgFeaturedDownload = Utils.findRequiredViewAsType(source, R.id.img_featured_download, "field 'imgFeaturedDownload'", ImageView.class);
    target.rlDownloadContainer = Utils.findRequiredViewAsType(source, R.id.rl_download_container, "field 'rlDownloadContainer'", RelativeLayout.class);
    target.pbDownloadProgress = Utils.findRequiredViewAsType(source, R.id.pb_download_progress, "field 'pbDownloadProgress'", ProgressBar.class);
    target.txtDownloadProgress = Utils.findRequiredViewAsType(source, R.id.txt_download_progress, "field 'txtDownloadProgress'", TextView.class);
    target.rlFeaturedDownloadContainer = Utils.findRequiredViewAsType(source, R.id.rl_featured_download_container, "field 'rlFeaturedDownloadContainer'", RelativeLayout.class);
    target.pbFeaturedDownloadProgress = Utils.findRequiredViewAsType(source, R.id.pb_featured_download_progress, "field 'pbFeaturedDownloadProgress'", ProgressBar.class);
    target.txtFeaturedDownloadProgress = Utils.findRequiredViewAsType(source, R.id.txt_featured_download_progress, "field 'txtFeaturedDownloadProgress'", TextView.class);
    target.svFeaturedPodcast = Utils.findRequiredViewAsType(source, R.id.sv_featured_podcast, "field 'svFeaturedPodcast'", ShadowView.class);
    target.imgFeaturedPodcast = Utils.findRequiredViewAsType(source, R.id.img_featured_podcast, "field 'imgFeaturedPodcast'", RoundedImageView.class);
    target.txtFeatured = Utils.findRequiredViewAsType(source, R.id.txt_featured, "field 'txtFeatured'", TextView.class);
    target.txtFeaturedPremium = Utils.findRequiredViewAsType(source, R.id.txt_featured_premium, "field 'txtFeaturedPremium'", TextView.class);
    target.txtFeaturedPodcastTitle = Utils.findRequiredViewAsType(source, R.id.txt_featured_podcast_title, "field 'txtFeaturedPodcastTitle'", TextView.class);
    target.txtFeaturedPodcastDate = Utils.findRequiredViewAsType(source, R.id.txt_featured_podcast_date, "field 'txtFeaturedPodcastDate'", TextView.class);
    target.txtFeaturedPodcastListenTime = Utils.findRequiredViewAsType(source, R.id.txt_featured_podcast_listen_time, "field 'txtFeaturedPodcastListenTime'", TextView.class);
    target.llFeaturedPodcastHeader = Utils.findRequiredViewAsType(source, R.id.ll_featured_podcast_header, "field 'llFeaturedPodcastHeader'", LinearLayout.class);
    target.pbFeaturedPodcastProgress = Utils.findRequiredViewAsType(source, R.id.pb_featured_podcast_progress, "field 'pbFeaturedPodcastProgress'", ProgressBar.class);
  }

  /**
   * Subclasses that override this must still call it, so that the holder's fields get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PodcastsAdapter.PodcastsViewHolder target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's views, working through the local copy, so the
    // binding counts as unbound even while the views are still being released.
    this.target = null;

    // Nulling each view field makes the holder drop its references to the row's views; the holder
    // must not touch these fields after this point.
    target.llPodcastMain = null;
    target.imgPodcast = null;
    target.txtPremium = null;
    target.txtPodcastDate = null;
    target.txtPodcastListenTime = null;
    target.txtPodcastTitle = null;
    target.imgDownload = null;
    target.musicIndicator = null;
    target.pbPodcastProgress = null;
    target.featuredMusicIndicator = null;
    target.imgFeaturedDownload = null;
    target.rlDownloadContainer = null;
    target.pbDownloadProgress = null;
    target.txtDownloadProgress = null;
    target.rlFeaturedDownloadContainer = null;
    target.pbFeaturedDownloadProgress = null;
    target.txtFeaturedDownloadProgress = null;
    target.svFeaturedPodcast = null;
    target.imgFeaturedPodcast = null;
    target.txtFeatured = null;
    target.txtFeaturedPremium = null;
    target.txtFeaturedPodcastTitle = null;
    target.txtFeaturedPodcastDate = null;
    target.txtFeaturedPodcastListenTime = null;
    target.llFeaturedPodcastHeader = null;
    target.pbFeaturedPodcastProgress = null;
  }
}
