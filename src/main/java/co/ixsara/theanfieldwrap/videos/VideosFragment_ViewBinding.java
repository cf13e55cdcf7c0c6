/*
 * Wires the ten view fields of a VideosFragment to views found by id in the fragment's inflated
 * layout, and clears them again on unbind. ButterKnife.bind in onCreateView creates this object,
 * so the fields are assigned before onViewCreated, whose setup methods read them. Each lookup
 * throws if its id is missing or the view has another type, naming the field from the quoted
 * string.
 */
package co.ixsara.theanfieldwrap.videos;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ixsara.theanfieldwrap.R;

import com.loopeer.shadow.ShadowView;

public class VideosFragment_ViewBinding implements Unbinder {
  private VideosFragment target;

  public VideosFragment_ViewBinding(VideosFragment target, View source) {
    this.target = target;

    target.svToolbar = Utils.findRequiredViewAsType(source, R.id.sv_toolbar, "field 'svToolbar'", ShadowView.class);
    target.imgVideosHeader = Utils.findRequiredViewAsType(source, R.id.img_videos_header, "field 'imgVideosHeader'", ImageView.class);
    target.imgTawLogo = Utils.findRequiredViewAsType(source, R.id.img_taw_logo, "field 'imgTawLogo'", ImageView.class);
    target.srlVideos = Utils.findRequiredViewAsType(source, R.id.srl_videos, "field 'srlVideos'", SwipeRefreshLayout.class);
    target.rvVideos = Utils.findRequiredViewAsType(source, R.id.rv_videos, "field 'rvVideos'", RecyclerView.class);
    target.llVideoLazyLoader = Utils.findRequiredViewAsType(source, R.id.ll_video_lazy_loader, "field 'llVideoLazyLoader'", LinearLayout.class);
    target.txtVideosTitle = Utils.findRequiredViewAsType(source, R.id.txt_videos_title, "field 'txtVideosTitle'", TextView.class);
    target.llVideoNoConnection = Utils.findRequiredViewAsType(source, R.id.ll_video_no_connection, "field 'llVideoNoConnection'", LinearLayout.class);
    target.txtNoConnectionTitle = Utils.findRequiredViewAsType(source, R.id.txt_no_connection_title, "field 'txtNoConnectionTitle'", TextView.class);
    target.txtNoConnectionBody = Utils.findRequiredViewAsType(source, R.id.txt_no_connection_body, "field 'txtNoConnectionBody'", TextView.class);
  }

  /**
   * Releases the fragment reference and clears the bound view fields.
   */
  @Override
  public void unbind() {
    VideosFragment target = this.target;
    // A second unbind finds the reference already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so code touching them must run only while
    // a binding is active.
    target.svToolbar = null;
    target.imgVideosHeader = null;
    target.imgTawLogo = null;
    target.srlVideos = null;
    target.rvVideos = null;
    target.llVideoLazyLoader = null;
    target.txtVideosTitle = null;
    target.llVideoNoConnection = null;
    target.txtNoConnectionTitle = null;
    target.txtNoConnectionBody = null;
  }
}
