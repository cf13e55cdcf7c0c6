package details;

import android.content.Context;

import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.RealmPodcast;

import com.tonyodev.fetch2.Download;

/**
 * What the podcast details screen asks of its presenter.
 */
public interface PodcastDetailsPresenter {

    /** Loads the podcast of this id from the server. */
    void loadPodcast(Long podcastId);

    /** The token balance. */
    void onStart();

    /** Checks the subscription again, then the balance. */
    void reloadBalance();

    /** Unlocks the episode with tokens. */
    void purchaseItem(String postId);

    void downloadPodcast(Podcast podcast, Context context);

    /** Keeps a finished download of the podcast in the store. */
    void queueDownload(Podcast podcast, Download download);

    /**
     * Reads the local store only. No request is made.
     */
    RealmPodcast getPodcastByIdLocal(Long postId);

    /**
     * Sent to the server. The reply does not come back to the screen.
     */
    void recordAnalytic(String category, String action, String label);

    /** Logs the user out on the server. */
    void unbind(Context context);
}
