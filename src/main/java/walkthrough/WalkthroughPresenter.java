/*
 * The two taps of the walkthrough screen, each leading to a navigation.
 */
package walkthrough;

public interface WalkthroughPresenter {
    void onLoginClicked();

    void onSignUpClicked();
}
