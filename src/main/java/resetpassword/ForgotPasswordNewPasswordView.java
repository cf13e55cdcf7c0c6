/*
 * Callbacks the new password presenter drives: Next is enabled only when both checks pass, and
 * either the too-short or the mismatch error is shown, not both.
 */
package resetpassword;

/**
 * The new password step of the password reset.
 */
public interface ForgotPasswordNewPasswordView {

    void setPresenter(ForgotPasswordNewPasswordPresenter presenter);

    void enableNext();

    void disableNext();

    void showPasswordMismatchError();

    void showInvalidPasswordError();

    void onSessionExpired();

    void onNoInternet();

    void onRequestError(String message);

    void onTimeout();

    void hideLoader();
}
