/*
 * Looks up the views HomeActivity declares for binding, which cover its fragment container, bottom
 * tabs, mini player, no-internet header and cast button, and stores each in the activity's fields.
 * unbind reverses this by setting every field back to null, and it may be called only once. All
 * lookups are required, so binding fails with an exception if the inflated content lacks one of
 * the ids or holds a view of a different class.
 */
package co.ixsara.theanfieldwrap.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ixsara.theanfieldwrap.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class HomeActivity_ViewBinding implements Unbinder {
	private HomeActivity target;

	public HomeActivity_ViewBinding(HomeActivity target, View source) {
		this.target = target;

		// Each required lookup checks that the id exists and casts the view to the given class;
		// the quoted name appears in the exception if either check fails.
		target.flFragContainer = Utils.findRequiredViewAsType(source, R.id.fl_frag_container, "field 'flFragContainer'", FrameLayout.class);
		target.llBottomTab = Utils.findRequiredViewAsType(source, R.id.ll_bottom_tab, "field 'llBottomTab'", LinearLayout.class);
		target.imgPodcasts = Utils.findRequiredViewAsType(source, R.id.img_podcasts, "field 'imgPodcasts'", ImageView.class);
		target.imgVideos = Utils.findRequiredViewAsType(source, R.id.img_videos, "field 'imgVideos'", ImageView.class);
		target.imgWriting = Utils.findRequiredViewAsType(source, R.id.img_writing, "field 'imgWriting'", ImageView.class);
		target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", ImageView.class);
		// The tab indicator is looked up as a plain View, so any view class under this id is
		// accepted.
		target.tabIndicator = Utils.findRequiredView(source, R.id.tab_indicator, "field 'tabIndicator'");
		target.llMiniPlayer = Utils.findRequiredViewAsType(source, R.id.ll_mini_player, "field 'llMiniPlayer'", LinearLayout.class);
		target.txtMiniPlayerPodcastTitle = Utils.findRequiredViewAsType(source, R.id.txt_mini_player_podcast_title, "field 'txtMiniPlayerPodcastTitle'", TextView.class);
		target.imgMiniPlayerPlayPause = Utils.findRequiredViewAsType(source, R.id.img_mini_player_play_pause, "field 'imgMiniPlayerPlayPause'", ImageView.class);
		target.imgMiniPlayerClose = Utils.findRequiredViewAsType(source, R.id.img_mini_player_close, "field 'imgMiniPlayerClose'", ImageView.class);
		target.miniPlayerProgress = Utils.findRequiredViewAsType(source, R.id.mini_player_progress, "field 'miniPlayerProgress'", ProgressBar.class);
		target.llNoInternetHeader = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_header, "field 'llNoInternetHeader'", LinearLayout.class);
		target.txtNoInternetHeader = Utils.findRequiredViewAsType(source, R.id.txt_no_internet_header, "field 'txtNoInternetHeader'", TextView.class);
		target.fabCast = Utils.findRequiredViewAsType(source, R.id.fab_cast, "field 'fabCast'", FloatingActionButton.class);
	}

	@Override
	public void unbind() {
		HomeActivity target = this.target;
		// A second unbind finds target null and throws IllegalStateException, because the first
		// call cleared it just below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// From here on the activity holds no references to these views, so code touching them must
		// not run until they are bound again.
		target.flFragContainer = null;
		target.llBottomTab = null;
		target.imgPodcasts = null;
		target.imgVideos = null;
		target.imgWriting = null;
		target.imgProfile = null;
		target.tabIndicator = null;
		target.llMiniPlayer = null;
		target.txtMiniPlayerPodcastTitle = null;
		target.imgMiniPlayerPlayPause = null;
		target.imgMiniPlayerClose = null;
		target.miniPlayerProgress = null;
		target.llNoInternetHeader = null;
		target.txtNoInternetHeader = null;
		target.fabCast = null;
	}
}
