/*
 * Turns the feed's page requests into repository calls and reports each outcome through the view's
 * callbacks. loadVideos and refresh both fetch page 1 but first show different indicators, while
 * getVideos fetches whatever page it is given. Every fetch checks connectivity first, then adds
 * its observer to one shared CompositeDisposable so that unsubscribe cancels all pending replies.
 * After unsubscribe, subscribe must run again before new requests are kept, because a disposed
 * composite disposes anything added to it at once.
 */
package videofeed;

import android.content.Context;

import co.ixsara.theanfieldwrap.data.responses.VideosResponse;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.networking.ResponseObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;


/**
 * Asks the server for the feed's pages and hands each outcome to the view: the videos, or why
 * there are none (no connection, a time-out, an expired session, the server's message).
 */
public class VideosPresenterImpl implements VideosPresenter {
    private final VideosView view;
    private final DataRepository repository;
    /**
     * Replaced in subscribe rather than cleared, because a disposed composite cannot be reused.
     */
    private CompositeDisposable requests = new CompositeDisposable();

    public VideosPresenterImpl(VideosView view, DataRepository repository) {
        this.view = view;
        this.repository = repository;
        // The presenter registers itself with the view while it is constructed, so the view has
        // its presenter as soon as this object exists.
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        // Only a disposed composite is replaced, so calling subscribe twice keeps the same
        // composite and its running requests.
        if (requests.isDisposed()) requests = new CompositeDisposable();
    }

    @Override
    public void unsubscribe() {
        // Cancels every observer that fetch added, so no reply reaches a view that is gone. The
        // composite stays disposed until subscribe replaces it.
        requests.dispose();
    }

    @Override
    public void loadVideos() {
        view.showLazyLoader("Loading videos");
        fetch(1);
    }

    @Override
    public void getVideos(int page) {
        fetch(page);
    }

    @Override
    public void refresh() {
        view.setRefreshingState(true);
        fetch(1);
    }

    @Override
    public void logout(Context context) {
        // The reply changes nothing here: the screen leaves for the welcome screen at once.
        repository.logout().subscribe(response -> { }, error -> { });
    }

    /**
     * Shared by all three loaders. The page number goes straight to the repository, and the
     * outcome reaches the view through the same callbacks whatever the page.
     */
    private void fetch(int page) {
        // When offline, no request is made at all. onLoadFailed comes before the error here, in
        // the same order as on the failure paths below.
        if (!view.hasInternetConnection()) {
            view.onLoadFailed();
            view.showNetworkError();
            return;
        }
        requests.add(repository.getVideos(page).subscribeWith(new DisposableObserver<VideosResponse>() {
            @Override
            public void onNext(VideosResponse response) {
                // A reply can arrive and still report failure. In that case the server's message
                // is shown, and the loader is not hidden here.
                if (response.isSuccess()) {
                    view.showVideos(response.getVideos());
                    view.hideLazyLoader();
                    view.hideNoConnection();
                } else {
                    view.onLoadFailed();
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onLoadFailed();
                // ResponseObserver.dispatch picks one of the four view reactions from the kind of
                // error.
                ResponseObserver.dispatch(e, view::logout, view::showTimeout, view::showNetworkError, view::showError);
            }

            @Override
            public void onComplete() {
            }
        }));
    }
}
