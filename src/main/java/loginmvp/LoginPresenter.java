package loginmvp;

/**
 * What the login screen asks of its presenter.
 */
public interface LoginPresenter {

    void login(String email, String password, boolean isFromGuest);

    /** Checks the credentials as they are typed; shows the fields' errors only when asked. */
    void onCredentialsChanged(String email, String password, boolean showErrors);

    /**
     * Opens the forgot-password screen with the typed email.
     */
    void forgotPassword(String email);

    /** Skip: creates a guest account and keeps it. */
    void continueAsGuest();

    /**
     * Leaves the login screen through the view.
     */
    void onBackPressed();
}
