/*
 * Validates a new password and its confirmation, and reports whether both pass.
 */
package resetpassword;

public interface ForgotPasswordNewPasswordPresenter {

    boolean validatePasswords(String password, String confirmPassword, boolean showErrors);
}
