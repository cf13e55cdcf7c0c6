package podcasts;

import co.ixsara.theanfieldwrap.data.Podcast;

import com.tonyodev.fetch2.Download;

/**
 * What a row showing a podcast reports: a tap opens it; the other members serve rows that play,
 * download or select episodes.
 */
public interface PodcastClickListener {
    void onPodcastClicked(Podcast podcast);

    /**
     * Reports the picked episode of the podcast, by index.
     */
    void onPodcastSelected(Podcast podcast, int episodeIndex);

    void onPodcastAction(Podcast podcast, Download download);

    /**
     * Gets the id of the long-clicked row.
     */
    boolean onItemLongClicked(long id);
}
