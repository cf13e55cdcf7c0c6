package co.ixsara.theanfieldwrap.utils;

/**
 * What every screen offers its presenter. A screen overrides the members it needs; ResponseObserver
 * drives the failure members of any screen.
 */
public interface BaseView<P> {

    /**
     * The only member a screen must implement; every other member defaults to doing nothing.
     */
    void setPresenter(P presenter);

    /** Whether the device is online, so a request may be sent. */
    default boolean isActive() {
        // A screen that does not override this always counts as online.
        return true;
    }

    /** Tells the user there is no connection, in place of a request. */
    default void onStart2() {
    }

    /** Leaves the screen once its work is done. */
    default void navigateBack() {
    }

    /** Shows that a request is running, with a message. */
    default void showError(String message) {
    }

    /** Ends the loading state of a request. */
    default void onRetry() {
    }

    /** Hides the screen's loader. */
    default void hideLoader() {
    }

    /** The screen went away before a request that needs it was sent. */
    default void onInactive() {
    }

    /** The session expired: the user is logged out. */
    default void showLoading() {
    }

    /** The request failed for want of a connection. */
    default void hideLoading() {
    }

    /** The request timed out. */
    default void showEmpty() {
    }

    /** The request failed with a message. */
    default void showMessage(String message) {
    }
}
