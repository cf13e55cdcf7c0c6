/*
 * Lists what the sign-up presenter calls back on: connection and guest checks, the Next button's
 * progress and state, step changes, code resend results and error displays.
 */
package mvp;

import android.content.DialogInterface;

/**
 * The sign-up screen as its presenter drives it.
 */
public interface SignUpView {

    void setPresenter(SignUpPresenter presenter);

    void onDataLoaded();

    boolean isNetworkAvailable();

    /**
     * True makes the presenter convert the guest account instead of registering a new one.
     */
    boolean isFromGuest();

    /** Registers with the values the steps collected. */
    void signUpUser();

    void signUpAgain();

    void showEmailPasswordFragment();

    void showAuthCodeFragment();

    void setDateOfBirth(String dateOfBirth);

    void showNextProgress();

    /**
     * Receives the server's message, or the exception's message, when a sign-up call ends.
     */
    void stopNextProgress(String message);

    void enableNextButton();

    void disableNextButton();

    void showCodeSentMessage();

    void showCodeError();

    void showDialog(String title, String message, DialogInterface.OnDismissListener listener);

    void showError(String message);

    void showNetworkError();

    void showTimeoutError();

    void showNoInternetHeader();

    void showNoInternetHeaderAnimated();

    void handleBack();

    void goToHome();

    void goToLogin();

    void closeScreen();
}
