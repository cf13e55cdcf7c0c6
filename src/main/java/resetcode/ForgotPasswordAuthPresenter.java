package resetcode;

/**
 * Drives the reset code step of the password reset.
 */
public interface ForgotPasswordAuthPresenter {

    /** Whether the code has the form of a reset code; the server checks the code itself. */
    boolean validateAuthCode(String code, boolean showError);
}
