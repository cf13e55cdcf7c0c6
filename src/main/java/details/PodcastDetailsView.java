package details;

import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.utils.BaseView;

/**
 * The podcast details screen as its presenter sees it. BaseView's members, which ResponseObserver
 * calls, go to the screen's own names for the same meanings.
 */
public interface PodcastDetailsView extends BaseView<PodcastDetailsPresenter> {

    void showPodcast(Podcast podcast);

    void onPurchaseUpdated(boolean purchased);

    void updateTokenBalance(int tokenBalance);

    void onNotEnoughTokens();

    /** The subscription was checked again: the layout follows it. */
    void onSubscriptionChecked();

    /** Leaves the screen. */
    void onStopRequested();

    /** Shows the no-internet banner. */
    void onHideLoading();

    void onError(String message);

    void onErrorMessage(String message);

    void onGenericError(String message);

    void onNetworkError();

    void onTimeout();

    /** A request ended: the host's loading ends. */
    void onRetryRequested();

    /**
     * Whether a connection is there. It backs isActive.
     */
    boolean hasNetwork();

    /** The session expired: the user is logged out. */
    void releaseResources();

    @Override
    default boolean isActive() {
        return hasNetwork();
    }

    @Override
    default void onStart2() {
        // onStart2 is the offline case and shows the no-internet banner.
        onHideLoading();
    }

    @Override
    default void navigateBack() {
        onStopRequested();
    }

    @Override
    default void onRetry() {
        onRetryRequested();
    }

    @Override
    default void showLoading() {
        // Here showLoading means an expired session, not a spinner.
        releaseResources();
    }

    @Override
    default void hideLoading() {
        // hideLoading shows the network error, not the end of loading. The banner comes from
        // onStart2.
        onNetworkError();
    }

    @Override
    default void showEmpty() {
        onTimeout();
    }

    @Override
    default void showMessage(String message) {
        onErrorMessage(message);
    }
}
