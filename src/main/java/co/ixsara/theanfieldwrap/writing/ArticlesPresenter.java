/*
 * Fetches one page of articles and reports it to the view, and sends nothing when the view reports
 * that it is not active.
 */
package co.ixsara.theanfieldwrap.writing;

import co.ixsara.theanfieldwrap.data.responses.ArticlesResponse;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.networking.ResponseObserver;

/**
 * Loads the articles list from the server, a page at a time.
 */
public class ArticlesPresenter {
    private final ArticlesView view;
    private final DataRepository repository;

    public ArticlesPresenter(ArticlesView view, DataRepository repository) {
        this.view = view;
        this.repository = repository;
        // Registers itself with the view as soon as it is built.
        view.setPresenter(this);
    }

    public void getArticles(int page) {
        // When offline, no request is made: onStart2 and then onRetry let the view report the
        // problem and reset its paging state.
        if (!view.isActive()) {
            view.onStart2();
            view.onRetry();
            return;
        }
        repository.getArticles(page).subscribe(new ResponseObserver<ArticlesResponse>(view) {
            @Override
            protected void handleSuccess(ArticlesResponse response) {
                // page is the page that was requested, captured here, so the view can tell whether
                // to replace the list or append to it.
                view.showArticles(response.getArticles(), page);
            }

            @Override
            protected void handleFailure(ArticlesResponse response) {
                // The server's message from a failed response is shown unchanged.
                view.showMessage(response.getMessage());
            }
        });
    }
}
