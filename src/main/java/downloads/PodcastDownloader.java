package downloads;

import android.content.Context;
import android.net.Uri;

import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;

import com.tonyodev.fetch2.AbstractFetchListener;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.Request;

import io.realm.Realm;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Queues a podcast's audio file on the download manager. Its progress and end reach the manager's
 * listeners; a finished episode is kept in the store with its file, whether or not a screen is
 * open to hear of it.
 */
public class PodcastDownloader {
    /**
     * One per process, so every screen shares the pending map and the listener.
     */
    private static final PodcastDownloader instance = new PodcastDownloader();
    /** The podcasts being downloaded, by URL. */
    private final Map<String, Podcast> pending = new ConcurrentHashMap<>();
    /** The download manager that this listens to. */
    private Fetch listened;

    public static PodcastDownloader getInstance() {
        return instance;
    }

    /** Where the downloaded episodes are kept. */
    static File directory(Context context) {
        return new File(context.getFilesDir(), "podcasts");
    }

    public void download(Podcast podcast, Context context) {
        // The file is named from the post id and the URL's last path segment. Post 12 with
        // …/ep.mp3 becomes 12-ep.mp3, so two posts whose files share a name don't collide.
        String name = Uri.parse(podcast.getPodcastFullUrl()).getLastPathSegment();
        File file = new File(directory(context), podcast.getPostId() + "-" + name);
        Fetch fetch = Fetch.Impl.getDefaultInstance();
        // A listener is added once per manager instance: a new default instance gets one, and the
        // same one never gets two.
        if (listened != fetch) {
            listened = fetch;
            fetch.addListener(new AbstractFetchListener() {
                @Override
                public void onCompleted(Download download) {
                    // remove, not get, so the entry goes whatever happens. A download this class
                    // didn't queue has no entry and isn't saved.
                    Podcast done = pending.remove(download.getUrl());
                    if (done != null) new LocalRepository(Realm.getDefaultInstance()).savePodcast(done, download.getFile());
                }

                @Override
                public void onError(Download download, com.tonyodev.fetch2.Error error, Throwable throwable) {
                    pending.remove(download.getUrl());
                }

                @Override
                public void onDeleted(Download download) {
                    pending.remove(download.getUrl());
                }
            }, false);
        }
        // Put before enqueue, so a download that ends at once still finds its podcast. A second
        // request for the same URL replaces the one kept.
        pending.put(podcast.getPodcastFullUrl(), podcast);
        // Both callbacks are null: results arrive only through the listener above.
        fetch.enqueue(new Request(podcast.getPodcastFullUrl(), file.getAbsolutePath()), null, null);
    }
}
