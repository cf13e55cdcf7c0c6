package co.ixsara.theanfieldwrap.podcasts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import co.ixsara.theanfieldwrap.R;

import com.loopeer.shadow.ShadowView;

import binding.ViewBinder;

public class PodcastsFragment_ViewBinding implements Unbinder {

  private PodcastsFragment target;

  /**
   * Each lookup is checked against the expected view type, and the string names the field in any
   * binding error. Every id must exist in the layout passed as source.
   */
  public PodcastsFragment_ViewBinding(PodcastsFragment target, View source) {
    this.target = target;

    target.svToolbar = ViewBinder.findViewAsType(source, R.id.sv_toolbar, "field 'svToolbar'", ShadowView.class);
    target.btnDownloads = ViewBinder.findViewAsType(source, R.id.btn_downloads, "field 'btnDownloads'", Button.class);
    target.btnToolbarDownloads = ViewBinder.findViewAsType(source, R.id.btn_toolbar_downloads, "field 'btnToolbarDownloads'", Button.class);
    target.imgPodcastsHeader = ViewBinder.findViewAsType(source, R.id.img_podcasts_header, "field 'imgPodcastsHeader'", ImageView.class);
    target.imgTawLogo = ViewBinder.findViewAsType(source, R.id.img_taw_logo, "field 'imgTawLogo'", ImageView.class);
    target.srlPodcasts = ViewBinder.findViewAsType(source, R.id.srl_podcasts, "field 'srlPodcasts'", SwipeRefreshLayout.class);
    target.rvPodcasts = ViewBinder.findViewAsType(source, R.id.rv_podcasts, "field 'rvPodcasts'", RecyclerView.class);
    target.llPodcastLazyLoader = ViewBinder.findViewAsType(source, R.id.ll_podcast_lazy_loader, "field 'llPodcastLazyLoader'", LinearLayout.class);
    target.txtPodcastsTitle = ViewBinder.findViewAsType(source, R.id.txt_podcasts_title, "field 'txtPodcastsTitle'", TextView.class);
    target.nsvPodcastNoConnection = ViewBinder.findViewAsType(source, R.id.nsv_podcast_no_connection, "field 'nsvPodcastNoConnection'", NestedScrollView.class);
    target.txtNoConnectionTitle = ViewBinder.findViewAsType(source, R.id.txt_no_connection_title, "field 'txtNoConnectionTitle'", TextView.class);
    target.txtNoConnectionBody = ViewBinder.findViewAsType(source, R.id.txt_no_connection_body, "field 'txtNoConnectionBody'", TextView.class);
    target.txtDownloadedPodcasts = ViewBinder.findViewAsType(source, R.id.txt_downloaded_podcasts, "field 'txtDownloadedPodcasts'", TextView.class);
    target.rvDownloadedPodcasts = ViewBinder.findViewAsType(source, R.id.rv_downloaded_podcasts, "field 'rvDownloadedPodcasts'", RecyclerView.class);
  }
}
