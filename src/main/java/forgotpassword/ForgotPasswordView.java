package forgotpassword;

import android.content.DialogInterface;

/**
 * The host of the three password reset steps: it keeps what the steps enter, shows the steps and
 * the Next button's state, and tells the user of failures. Without a connection it shows its
 * no-internet banner (NetworkView).
 */
public interface ForgotPasswordView extends NetworkView {

    void attachPresenter(ForgotPasswordPresenter presenter);

    void onViewDetached();

    /**
     * The second step, where the reset code is entered.
     */
    void showAuthStep();

    /**
     * The third step, where the new password is entered.
     */
    void showNewPasswordStep();

    /**
     * Keeps the email the first step entered, for the code request and the reset.
     */
    void setEmail(String email);

    /** Keeps the reset code that the second step entered. */
    void setAuthCode(String authCode);

    /** Keeps the new password that the third step entered. */
    void setNewPassword(String password);

    /** Sends the kept email, code and new password to be reset. */
    void submitNewPassword();

    /** Asks for a reset code for the kept email. */
    void submitEmail();

    void enableNextButton();

    void disableNextButton();

    void showNextProgress();

    /**
     * Ends the progress. The message is for a toast and is null after a failed request.
     */
    void hideNextProgress(String toastMessage);

    void showNetworkError();

    void showError(String message);

    void showDialog(String title, String message, DialogInterface.OnDismissListener listener);

    void showTimeoutError();

    /**
     * A code was sent again, and the code step stays.
     */
    void showPasswordResent();

    /**
     * Ends the reset after the server accepted the new password.
     */
    void closeScreen();

    boolean isNetworkAvailable();
}
