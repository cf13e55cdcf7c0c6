package videofeed;

import co.ixsara.theanfieldwrap.data.Video;

/**
 * Hears that the user picked a video in a list.
 */
public interface OnVideoClickListener {

    void onVideoClick(Video video);
}
