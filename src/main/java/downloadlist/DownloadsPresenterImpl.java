package downloadlist;

import co.ixsara.theanfieldwrap.data.RealmPodcast;
import co.ixsara.theanfieldwrap.data.source.DataRepository;

import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.Request;

import io.realm.Realm;

import java.io.File;

/**
 * Lists the downloaded episodes from the store and deletes them: the file, the stored row and the
 * download manager's record, which would otherwise report the episode as downloaded again.
 */
public class DownloadsPresenterImpl implements DownloadsPresenter {
    private final DownloadsView view;
    private final DataRepository repository;
    /**
     * Opened with the presenter and closed in onDestroy. A Realm instance belongs to the thread
     * that opened it.
     */
    private final Realm realm = Realm.getDefaultInstance();

    public DownloadsPresenterImpl(DownloadsView view, DataRepository repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
    }

    @Override
    public void loadDownloads() {
        repository.getDownloadedPodcasts(view::showDownloads);
    }

    @Override
    public void deletePodcast(RealmPodcast podcast, int position) {
        String file = podcast.getFileLocation();
        // Without a file there is no download to remove, but the stored row is deleted either way.
        if (file != null) {
            // A Request built from the same URL and file path as the queued one gives that
            // download's id.
            Fetch.Impl.getDefaultInstance().delete(new Request(podcast.getPodcastFullUrl(), file).getId());
            new File(file).delete();
        }
        // Every stored row of this post is deleted, not only the one passed in.
        realm.executeTransaction(r -> r.where(RealmPodcast.class).equalTo("postId", podcast.getPostId()).findAll().deleteAllFromRealm());
    }

    @Override
    public void onDestroy() {
        realm.close();
    }
}
