/*
 * Validates an email for the reset step and reports whether it is acceptable.
 */
package resetemail;

public interface ForgotPasswordEmailPresenter {

    boolean validateEmail(String email, boolean showError);
}
