/*
 * Callbacks the email step's presenter drives: toggling Next, an invalid email error, and the
 * loader and request failure outcomes.
 */
package resetemail;

/**
 * The email step of the password reset.
 */
public interface ForgotPasswordEmailView {

    void setPresenter(ForgotPasswordEmailPresenter presenter);

    void enableNext();

    void disableNext();

    void showInvalidEmailError();

    void onSessionExpired();

    void onNoInternet();

    void onRequestError(String message);

    void onTimeout();

    void hideLoader();
}
