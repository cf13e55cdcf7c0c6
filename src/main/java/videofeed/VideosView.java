package videofeed;

import java.util.List;

import co.ixsara.theanfieldwrap.data.Video;

/**
 * The video feed as its presenter drives it.
 */
public interface VideosView {

    /**
     * The presenter calls this from its own constructor.
     */
    void setPresenter(VideosPresenter presenter);

    /** Whether the device is online, so a page may be asked for. */
    boolean hasInternetConnection();

    /** Shows a page of videos: the first one replaces the list, a later one is appended. */
    void showVideos(List<Video> videos);

    /** The full-screen loader of the first page. */
    void showLazyLoader(String message);

    /**
     * Called only after a page of videos has arrived.
     */
    void hideLazyLoader();

    void hideNoConnection();

    void setRefreshingState(boolean isRefreshing);

    /** A page could not be had. */
    void onLoadFailed();

    void showNetworkError();

    void showTimeout();

    /**
     * Shows the server's own message, or the text of another error.
     */
    void showError(String message);

    void showDialog(String title, String body);

    void hideDialog();

    /** The session expired: the user is logged out. */
    void logout();
}
