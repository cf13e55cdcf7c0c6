/*
 * Loads an article for its screen when the view reports a network, sending the article or the
 * server's error back through a ResponseObserver; analytics and logout are sent without waiting
 * for their replies.
 */
package details;

import android.content.Context;

import co.ixsara.theanfieldwrap.data.responses.ArticleByIdResponse;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.networking.ResponseObserver;

/**
 * Loads an article for the article screen, and sends its analytics and the logout to the server.
 */
public class WritingDetailsPresenterImpl implements WritingDetailsPresenter {
    private final WritingDetailsView view;
    private final DataRepository repository;

    public WritingDetailsPresenterImpl(WritingDetailsView view, DataRepository repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
    }

    @Override
    public void loadArticle(Long articleId) {
        // With no network no reply will come, so the no-connection dialog is shown and onRetry
        // ends the host's loading here instead.
        if (!view.isActive()) {
            view.onStart2();
            view.onRetry();
            return;
        }
        repository.getArticleById(articleId).subscribe(new ResponseObserver<ArticleByIdResponse>(view) {
            @Override
            protected void handleSuccess(ArticleByIdResponse response) {
                view.showArticle(response.getArticle());
            }

            @Override
            protected void handleFailure(ArticleByIdResponse response) {
                // The message is shown before leaving, since there is no article to display.
                view.showErrorMessage(response.getMessage());
                view.navigateBack();
            }
        });
    }

    @Override
    public void recordAnalytic(String category, String action, String label) {
        // Any reply is dropped and errors are only printed.
        repository.recordAnalytic(category, action, label).subscribe(reply -> { }, Throwable::printStackTrace);
    }

    @Override
    public void logout(Context context) {
        repository.logout().subscribe(reply -> { }, Throwable::printStackTrace);
    }
}
