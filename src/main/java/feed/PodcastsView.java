package feed;

import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.RealmPodcast;
import co.ixsara.theanfieldwrap.data.User;
import co.ixsara.theanfieldwrap.utils.BaseView;

import io.realm.RealmResults;

import java.util.List;

/**
 * The podcast feed as its presenter sees it. BaseView's members keep their meanings: showError
 * shows the first-page placeholder, onRetry ends loading, hideLoading is the no-connection error,
 * showLoading the expired session, showEmpty the time-out and showMessage an error.
 */
public interface PodcastsView extends BaseView<PodcastsPresenter> {

    /** A page of the feed; on the first page, featured is the podcast of the card on top. */
    void onPodcastsLoaded(List<Podcast> podcasts, Podcast featured);

    /** Hides the no-connection panel. */
    void showPodcasts();

    /** The no-connection panel, with the downloaded episodes, in place of the feed. */
    void showOfflineState();

    /**
     * Shows a dialog with this title and body.
     */
    void showAlertDialog(String title, String body);

    /**
     * Ends the loading that the hosting screen shows.
     */
    void hideHostLoading();

    void setRefreshing(boolean refreshing);

    /**
     * The downloaded episodes for the no-connection panel. These are live results, passed again as
     * the store changes.
     */
    void showDownloadedPodcasts(RealmResults<RealmPodcast> podcasts);

    void onUserLoaded(User user);
}
