/*
 * Screen operations for the walkthrough: going to sign-up or login, a loader, messages, and going
 * back.
 */
package walkthrough;

public interface WalkthroughView {
    void setPresenter(WalkthroughPresenter presenter);

    void goToSignUp();

    void goToLogin();

    void showLoader();

    void hideLoader();

    void showMessage(String message);

    void onConnectionError();

    void goBack();
}
