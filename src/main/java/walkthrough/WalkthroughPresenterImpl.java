/*
 * Forwards each walkthrough tap straight to the matching navigation on the view, and registers
 * itself with the view when constructed.
 */
package walkthrough;

public class WalkthroughPresenterImpl implements WalkthroughPresenter {
    private final WalkthroughView view;

    public WalkthroughPresenterImpl(WalkthroughView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void onLoginClicked() {
        view.goToLogin();
    }

    @Override
    public void onSignUpClicked() {
        view.goToSignUp();
    }
}
