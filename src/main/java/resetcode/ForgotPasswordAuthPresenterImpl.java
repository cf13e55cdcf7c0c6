package resetcode;

/**
 * Checks the form of the reset code (letters and digits) and sets the Next state by it.
 */
public class ForgotPasswordAuthPresenterImpl implements ForgotPasswordAuthPresenter {
    private final ForgotPasswordAuthView view;

    public ForgotPasswordAuthPresenterImpl(ForgotPasswordAuthView view) {
        this.view = view;
        view.attachPresenter(this);
    }

    @Override
    public boolean validateAuthCode(String code, boolean showError) {
        // Surrounding spaces are ignored; null, empty or an inner space, as in "ab 12", fails.
        boolean valid = code != null && code.trim().matches("[A-Za-z0-9]+");
        if (valid) {
            // Next follows every check, so a code made invalid again disables it.
            view.enableNextButton();
        } else {
            view.disableNextButton();
            if (showError) view.showInvalidCodeError();
        }
        return valid;
    }
}
