/*
 * Fills the nine view fields of a DownloadsAdapter.PodcastsViewHolder from a row view, and nulls
 * them again on unbind. Each lookup checks both the id and the expected class, including the
 * RoundedImageView and Indicator types, and throws if either does not match. unbind may be called
 * only once per binding, because it clears its own target reference before clearing the fields.
 */
package co.ixsara.theanfieldwrap.downloads;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ixsara.theanfieldwrap.R;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taishi.library.Indicator;

public class DownloadsAdapter$PodcastsViewHolder_ViewBinding implements Unbinder {
    private DownloadsAdapter.PodcastsViewHolder target;

    /**
     * The quoted strings name the field that failed when a lookup throws, so a wrong or missing id
     * in item_downloaded_podcast shows up with the field name.
     */
    public DownloadsAdapter$PodcastsViewHolder_ViewBinding(DownloadsAdapter.PodcastsViewHolder target, View source) {
        this.target = target;

        target.llPodcastMain = Utils.findRequiredViewAsType(source, R.id.ll_podcast_main, "field 'llPodcastMain'", LinearLayout.class);
        target.imgPodcast = Utils.findRequiredViewAsType(source, R.id.img_podcast, "field 'imgPodcast'", RoundedImageView.class);
        target.txtPremium = Utils.findRequiredViewAsType(source, R.id.txt_premium, "field 'txtPremium'", TextView.class);
        target.txtPodcastDate = Utils.findRequiredViewAsType(source, R.id.txt_podcast_date, "field 'txtPodcastDate'", TextView.class);
        target.txtPodcastListenTime = Utils.findRequiredViewAsType(source, R.id.txt_podcast_listen_time, "field 'txtPodcastListenTime'", TextView.class);
        target.txtPodcastTitle = Utils.findRequiredViewAsType(source, R.id.txt_podcast_title, "field 'txtPodcastTitle'", TextView.class);
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        target.musicIndicator = Utils.findRequiredViewAsType(source, R.id.music_indicator, "field 'musicIndicator'", Indicator.class);
        target.pbDownloadedPodcastProgress = Utils.findRequiredViewAsType(source, R.id.pb_downloaded_podcast_progress, "field 'pbDownloadedPodcastProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        DownloadsAdapter.PodcastsViewHolder target = this.target;
        // A null target means this binding was already cleared; a repeat unbind fails here instead
        // of touching a holder whose fields are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llPodcastMain = null;
        target.imgPodcast = null;
        target.txtPremium = null;
        target.txtPodcastDate = null;
        target.txtPodcastListenTime = null;
        target.txtPodcastTitle = null;
        target.imgDelete = null;
        target.musicIndicator = null;
        target.pbDownloadedPodcastProgress = null;
    }
}
