/*
 * Binds the fragment's annotated view fields to views found by id in the inflated layout, and
 * later releases them. The constructor fills every field, and unbind sets each one back to null
 * and may run only once per binding.
 */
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

import butterknife.internal.Utils;

public class PodcastsFragment_ViewBinding implements Unbinder {

  /**
   * Holds the bound fragment until unbind, which sets it to null to mark the binding as cleared.
   */
  private PodcastsFragment target;

  /**
   * findRequiredViewAsType throws if a view id is missing or its view has the wrong type; the
   * quoted field name goes into that error message.
   */
  public PodcastsFragment_ViewBinding(PodcastsFragment target, View source) {
    this.target = target;

    target.svToolbar = Utils.findRequiredViewAsType(source, R.id.sv_toolbar, "field 'svToolbar'", ShadowView.class);
    target.btnDownloads = Utils.findRequiredViewAsType(source, R.id.btn_downloads, "field 'btnDownloads'", Button.class);
    target.btnToolbarDownloads = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_downloads, "field 'btnToolbarDownloads'", Button.class);
    target.imgPodcastsHeader = Utils.findRequiredViewAsType(source, R.id.img_podcasts_header, "field 'imgPodcastsHeader'", ImageView.class);
    target.imgTawLogo = Utils.findRequiredViewAsType(source, R.id.img_taw_logo, "field 'imgTawLogo'", ImageView.class);
    target.srlPodcasts = Utils.findRequiredViewAsType(source, R.id.srl_podcasts, "field 'srlPodcasts'", SwipeRefreshLayout.class);
    target.rvPodcasts = Utils.findRequiredViewAsType(source, R.id.rv_podcasts, "field 'rvPodcasts'", RecyclerView.class);
    target.llPodcastLazyLoader = Utils.findRequiredViewAsType(source, R.id.ll_podcast_lazy_loader, "field 'llPodcastLazyLoader'", LinearLayout.class);
    target.txtPodcastsTitle = Utils.findRequiredViewAsType(source, R.id.txt_podcasts_title, "field 'txtPodcastsTitle'", TextView.class);
    target.nsvPodcastNoConnection = Utils.findRequiredViewAsType(source, R.id.nsv_podcast_no_connection, "field 'nsvPodcastNoConnection'", NestedScrollView.class);
    target.txtNoConnectionTitle = Utils.findRequiredViewAsType(source, R.id.txt_no_connection_title, "field 'txtNoConnectionTitle'", TextView.class);
    target.txtNoConnectionBody = Utils.findRequiredViewAsType(source, R.id.txt_no_connection_body, "field 'txtNoConnectionBody'", TextView.class);
    target.txtDownloadedPodcasts = Utils.findRequiredViewAsType(source, R.id.txt_downloaded_podcasts, "field 'txtDownloadedPodcasts'", TextView.class);
    target.rvDownloadedPodcasts = Utils.findRequiredViewAsType(source, R.id.rv_downloaded_podcasts, "field 'rvDownloadedPodcasts'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PodcastsFragment target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to views of the destroyed layout.
    target.svToolbar = null;
    target.btnDownloads = null;
    target.btnToolbarDownloads = null;
    target.imgPodcastsHeader = null;
    target.imgTawLogo = null;
    target.srlPodcasts = null;
    target.rvPodcasts = null;
    target.llPodcastLazyLoader = null;
    target.txtPodcastsTitle = null;
    target.nsvPodcastNoConnection = null;
    target.txtNoConnectionTitle = null;
    target.txtNoConnectionBody = null;
    target.txtDownloadedPodcasts = null;
    target.rvDownloadedPodcasts = null;
  }
}
