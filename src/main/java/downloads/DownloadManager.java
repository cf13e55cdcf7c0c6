package downloads;

import co.ixsara.theanfieldwrap.data.Podcast;

import com.tonyodev.fetch2.Download;

/**
 * What the user does with a row of the podcast feed, and what the row asks of its screen.
 */
public interface DownloadManager {
    void openPodcast(Podcast podcast);

    /**
     * Queues the podcast's file; position is the row's index in the feed.
     */
    void startDownload(Podcast podcast, int position);

    /**
     * Whether the store holds a download for this post.
     */
    boolean isPodcastDownloaded(long postId);

    /** A download finished: the podcast is kept in the store with its file. */
    void savePodcastDownload(Podcast podcast, Download download);
}
