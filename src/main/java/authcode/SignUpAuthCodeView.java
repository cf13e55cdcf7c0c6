package authcode;

import android.content.DialogInterface;

/**
 * The code step of sign-up as its presenter drives it.
 */
public interface SignUpAuthCodeView {

    void setPresenter(SignUpAuthCodePresenter presenter);

    boolean isNetworkAvailable();

    /** The code is not one the server could have sent. */
    void showInvalidAuthCodeError();

    /** The server did not take the code. */
    void showIncorrectAuthCodeError();

    /** The code is complete: Next may be pressed. */
    void enableNextButton();

    /** The code is not complete. */
    void disableNextButton();

    /**
     * Called on every failed activation or login request, just before the error is shown.
     */
    void showRetry();

    /**
     * The code was accepted, but no login follows: the user came from login or gave no password.
     */
    void onAuthCodeVerified();

    /**
     * Called only after login succeeded and the user was saved.
     */
    void onSignUpComplete();

    void showEmailError(String message);

    void showResendLoading();

    void showResendSuccess();

    void showDialog(String title, String message, DialogInterface.OnDismissListener listener);

    void showNetworkError();

    void showTimeoutError();

    void showGenericError(String message);
}
