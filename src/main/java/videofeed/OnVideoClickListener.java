package videofeed;

import co.ixsara.theanfieldwrap.data.Video;

/**
 * What a row showing a video reports when it is tapped.
 */
public interface OnVideoClickListener {
    /**
     * Hands over the video itself rather than the row's position.
     */
    void onVideoClick(Video video);
}
