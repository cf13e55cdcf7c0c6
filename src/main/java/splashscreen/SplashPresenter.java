package splashscreen;

/**
 * Drives the launch screen's session refresh behind it.
 */
public interface SplashPresenter {

    /** Re-checks a logged-in user's subscriptions and flags with the server and keeps them. */
    void refreshSession();
}
