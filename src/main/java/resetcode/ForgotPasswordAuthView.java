/*
 * The presenter attaches itself when it is built, then switches Next on or off and flags a
 * malformed code through these callbacks.
 */
package resetcode;

/**
 * The reset code step.
 */
public interface ForgotPasswordAuthView {

    void attachPresenter(ForgotPasswordAuthPresenter presenter);

    void onViewDetached();

    void enableNextButton();

    void disableNextButton();

    void showInvalidCodeError();

    void showError(String message);

    void showNetworkError();

    void showTimeoutError();

    void showNextProgress();
}
