package podcasts;

import co.ixsara.theanfieldwrap.data.Podcast;

import com.tonyodev.fetch2.Download;

/**
 * What the user does with a podcast row of a list.
 */
public interface PodcastClickListener {
    void onPodcastSelected(Podcast podcast, int episodeIndex);

    void onPodcastClicked(Podcast podcast);

    void onPodcastAction(Podcast podcast, Download download);
}
