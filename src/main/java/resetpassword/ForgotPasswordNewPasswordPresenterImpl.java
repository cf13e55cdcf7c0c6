package resetpassword;

/**
 * Checks the new password (at least six characters, as the server asks) and that the confirmation
 * matches it, and sets the Next state by both.
 */
public class ForgotPasswordNewPasswordPresenterImpl implements ForgotPasswordNewPasswordPresenter {
    private static final int MIN_LENGTH = 6;
    private final ForgotPasswordNewPasswordView view;

    public ForgotPasswordNewPasswordPresenterImpl(ForgotPasswordNewPasswordView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public boolean validatePasswords(String password, String confirmPassword, boolean showErrors) {
        boolean longEnough = password != null && password.length() >= MIN_LENGTH;
        // The confirmation counts only once the password is long enough; a null password fails
        // both.
        boolean matches = longEnough && password.equals(confirmPassword);
        if (matches) {
            view.enableNext();
        } else {
            view.disableNext();
            // Only one error shows, length first: "abc" with "abc" fails on length, never as a
            // mismatch.
            if (showErrors && !longEnough) {
                view.showInvalidPasswordError();
            } else if (showErrors) {
                view.showPasswordMismatchError();
            }
        }
        return matches;
    }
}
