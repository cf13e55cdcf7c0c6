/*
 * Validates the reset email through ValidationUtils and mirrors the result onto the view's Next
 * control, registering itself with the view when it is constructed.
 */
package resetemail;

import co.ixsara.theanfieldwrap.utils.ValidationUtils;

/**
 * Checks the email and sets the Next state by it.
 */
public class ForgotPasswordEmailPresenterImpl implements ForgotPasswordEmailPresenter {
    private final ForgotPasswordEmailView view;

    public ForgotPasswordEmailPresenterImpl(ForgotPasswordEmailView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public boolean validateEmail(String email, boolean showError) {
        boolean valid = ValidationUtils.isValidEmail(email);
        if (valid) {
            view.enableNext();
        } else {
            view.disableNext();
            // The error is shown only when the caller asks for it, so checks made while typing can
            // toggle Next without any message.
            if (showError) view.showInvalidEmailError();
        }
        return valid;
    }
}
