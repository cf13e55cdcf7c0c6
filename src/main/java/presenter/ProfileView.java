package presenter;

/**
 * The profile tab as its presenter drives it.
 */
public interface ProfileView {

    /**
     * Called by the presenter's constructor.
     */
    void setPresenter(ProfilePresenter presenter);

    /** Whether the device is online. */
    boolean checkConnection();

    /** Shows that the subscriptions are being checked. */
    void showSubscriptionCheck(String message);

    /**
     * Called after every check, whether it succeeded or failed.
     */
    void hideSubscriptionCheck();

    /** The stored subscriptions and flags changed: the profile is drawn again from them. */
    void onSubscriptionsUpdated();

    /** The server no longer knows the session. */
    void onSessionExpired();

    /** The user is no longer logged in here: local data is cleared and the login shown. */
    void onLoggedOut();

    /**
     * Shows the server's or the error's message.
     */
    void showError(String message);

    void showNetworkError();

    void showTimeoutError();
}
