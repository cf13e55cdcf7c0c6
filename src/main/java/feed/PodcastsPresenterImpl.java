/*
 * Loads pages of the feed through the repository and hands them to the view, and passes download,
 * analytics and logout calls straight to the repository. Feed requests are collected in one
 * composite so that stop() cancels them, and start() must run before requests can resume after a
 * stop. On page 1 the first podcast is split off as the featured one. A finished download is
 * stored only when it belongs to the given podcast.
 */
package feed;

import android.content.Context;
import android.util.Log;

import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.RealmPodcast;
import co.ixsara.theanfieldwrap.data.responses.PodcastsResponse;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.networking.ResponseObserver;

import com.tonyodev.fetch2.Download;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the podcast feed from the server. The first podcast of the first page is the featured
 * one: it heads the feed in its own card and is not repeated in the list.
 */
public class PodcastsPresenterImpl implements PodcastsPresenter {
    private final PodcastsView view;
    private final DataRepository repository;
    /**
     * Holds the feed requests' subscriptions. Once disposed, it disposes anything added to it
     * later, which is why start() replaces it.
     */
    private CompositeDisposable requests = new CompositeDisposable();

    public PodcastsPresenterImpl(PodcastsView view, DataRepository repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        if (requests.isDisposed()) requests = new CompositeDisposable();
    }

    @Override
    public void stop() {
        requests.dispose();
    }

    @Override
    public void fetchPodcasts() {
        getPodcasts(1);
    }

    @Override
    public void refreshPodcasts() {
        getPodcasts(1);
    }

    @Override
    public void getPodcasts(int page) {
        // When isActive is false, the no-connection panel is shown and no request is made.
        if (!view.isActive()) {
            view.showOfflineState();
            return;
        }
        view.showError("Loading");
        repository.getPodcasts(page).subscribe(new ResponseObserver<PodcastsResponse>(view) {
            @Override
            public void onSubscribe(Disposable d) {
                requests.add(d);
            }

            @Override
            protected void handleSuccess(PodcastsResponse response) {
                // The list is copied so that removing the featured item leaves the response's list
                // alone. Example: page 1 with 10 podcasts gives a featured podcast plus 9 rows,
                // page 2 gives all 10 rows and a null featured, and an empty page 1 gives null and
                // an empty list.
                List<Podcast> podcasts = new ArrayList<>(response.getPodcasts());
                Podcast featured = page == 1 && !podcasts.isEmpty() ? podcasts.remove(0) : null;
                view.showPodcasts();
                view.onPodcastsLoaded(podcasts, featured);
            }

            @Override
            protected void handleFailure(PodcastsResponse response) {
                view.showMessage(response.getMessage());
            }
        });
    }

    @Override
    public void loadFromCache() {
        repository.getDownloadedPodcasts(view::showDownloadedPodcasts);
    }

    @Override
    public void downloadPodcast(Podcast podcast, Context context) {
        repository.downloadPodcast(podcast, context);
    }

    @Override
    public RealmPodcast getDownload(long postId) {
        return repository.getPodcastByIdLocal(postId);
    }

    @Override
    public void savePodcastDownload(Podcast podcast, Download download) {
        // Events for other URLs, or at less than 100 percent, are ignored, so only a completed
        // file of this podcast's full URL is saved.
        if (download.getUrl().equals(podcast.getPodcastFullUrl()) && download.getProgress() == 100) {
            repository.savePodcast(podcast, download.getFile());
        }
    }

    @Override
    public void recordAnalytic(String category, String action, String label) {
        // This call is not added to requests, so stop() does not cancel it; the reply is only
        // logged.
        repository.recordAnalytic(category, action, label).subscribe(
                reply -> Log.d("ANALYTIC: " + category, String.valueOf(reply.getMessage())), Throwable::printStackTrace);
    }

    @Override
    public void logout(Context context) {
        repository.logout().subscribe(reply -> Log.d("LOGOUT", String.valueOf(reply.getMessage())), Throwable::printStackTrace);
    }
}
