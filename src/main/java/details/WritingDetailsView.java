package details;

import co.ixsara.theanfieldwrap.data.Article;
import co.ixsara.theanfieldwrap.utils.BaseView;

/**
 * The article screen as its presenter sees it. BaseView's members, which ResponseObserver drives,
 * are the screen's own under their names here.
 */
public interface WritingDetailsView extends BaseView<WritingDetailsPresenter> {

    boolean isNetworkAvailable();

    /** The no-connection dialog. */
    void showNetworkError();

    void showTimeoutError();

    void showErrorMessage(String errorMessage);

    /** Ends the host's loading, shortly after the reply. */
    void showContentDelayed();

    /** The host's no-internet banner. */
    void onStartLoading();

    void showArticle(Article article);

    void onNavigateBack();

    /** The session expired: the user is logged out. */
    void onLogout();

    @Override
    default boolean isActive() {
        return isNetworkAvailable();
    }

    @Override
    default void onStart2() {
        // onStart2 shows the no-connection dialog, while hideLoading shows the banner.
        showNetworkError();
    }

    @Override
    default void onRetry() {
        showContentDelayed();
    }

    @Override
    default void showLoading() {
        // Here showLoading means an expired session, not a spinner.
        onLogout();
    }

    @Override
    default void hideLoading() {
        onStartLoading();
    }

    @Override
    default void showEmpty() {
        showTimeoutError();
    }

    @Override
    default void navigateBack() {
        onNavigateBack();
    }
}
