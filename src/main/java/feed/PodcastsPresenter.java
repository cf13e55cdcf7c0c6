package feed;

import android.content.Context;

import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.RealmPodcast;

import com.tonyodev.fetch2.Download;

/**
 * What the podcast feed asks of its presenter.
 */
public interface PodcastsPresenter {

    /**
     * Readies the presenter for requests again after stop.
     */
    void start();

    /**
     * Drops the replies of requests in flight. Call start before new requests.
     */
    void stop();

    /** The first page. */
    void fetchPodcasts();

    /** The first page again, replacing the feed. */
    void refreshPodcasts();

    /**
     * Pages start at 1, and only page 1 has a featured podcast.
     */
    void getPodcasts(int page);

    /** The downloaded episodes, for the no-connection panel. */
    void loadFromCache();

    void downloadPodcast(Podcast podcast, Context context);

    /** The downloaded episode of this post, or null. */
    RealmPodcast getDownload(long postId);

    /** Keeps a finished download of the podcast in the store. */
    void savePodcastDownload(Podcast podcast, Download download);

    void recordAnalytic(String category, String action, String label);

    /** Logs the user out on the server. */
    void logout(Context context);
}
