package videofeed;

import android.content.Context;

/**
 * Loads the video feed page by page.
 */
public interface VideosPresenter {

    /** Starts keeping the requests that follow, until unsubscribe. */
    void subscribe();

    /** Drops the requests still running. */
    void unsubscribe();

    /** The first page, with the full-screen loader. */
    void loadVideos();

    /** A later page. */
    void getVideos(int page);

    /** The first page again, for a pull to refresh. */
    void refresh();

    /** Logs the user out on the server. */
    void logout(Context context);
}
