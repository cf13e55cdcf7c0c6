package downloads;

import android.content.Context;
import android.net.Uri;

import co.ixsara.theanfieldwrap.data.Podcast;

import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.Request;

import java.io.File;

/**
 * Queues a podcast's audio file on the download manager. Its progress and end reach the manager's
 * listeners.
 */
public class PodcastDownloader {
    private static final PodcastDownloader instance = new PodcastDownloader();

    public static PodcastDownloader getInstance() {
        return instance;
    }

    /** Where the downloaded episodes are kept. */
    static File directory(Context context) {
        return new File(context.getFilesDir(), "podcasts");
    }

    public void download(Podcast podcast, Context context) {
        String name = Uri.parse(podcast.getPodcastFullUrl()).getLastPathSegment();
        File file = new File(directory(context), podcast.getPostId() + "-" + name);
        Fetch.Impl.getDefaultInstance().enqueue(new Request(podcast.getPodcastFullUrl(), file.getAbsolutePath()), null, null);
    }
}
