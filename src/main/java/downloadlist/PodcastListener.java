package downloadlist;

import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.RealmPodcast;

/**
 * What the user does with a downloaded episode's row.
 */
public interface PodcastListener {
    /**
     * The row was tapped.
     */
    void onPodcastClick(Podcast podcast);

    /** The user confirmed deleting the download at this position. */
    void onPodcastDeleted(RealmPodcast podcast, int position);
}
