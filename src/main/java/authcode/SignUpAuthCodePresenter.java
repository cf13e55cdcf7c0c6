package authcode;

/**
 * What the code step of sign-up asks of its presenter.
 */
public interface SignUpAuthCodePresenter {

    /** Whether the code could be one the server sent; tells the step, and shows the error when asked. */
    boolean validateAuthCode(String code, boolean showErrors);

    /**
     * Activates the account with the code, then logs in with the password. Coming from login there
     * is no password (null): the user logs in again there.
     */
    void verifyAuthCode(String email, String password, String code, boolean fromLogin, boolean alternateSignUp);
}
