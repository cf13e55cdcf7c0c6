package downloadlist;

import co.ixsara.theanfieldwrap.data.RealmPodcast;

/**
 * What the downloads screen asks of its presenter.
 */
public interface DownloadsPresenter {

    /** The downloaded episodes, again each time they change. */
    void loadDownloads();

    /** Deletes the episode's file, its stored row and its download. */
    void deletePodcast(RealmPodcast podcast, int position);

    /**
     * Closes the store instance that deletePodcast uses, so call it last, when the screen goes.
     */
    void onDestroy();
}
