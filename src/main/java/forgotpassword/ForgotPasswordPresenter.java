package forgotpassword;

import androidx.fragment.app.FragmentManager;

public interface ForgotPasswordPresenter {

    /** Asks the server to mail a reset code; a resend stays on the code step. */
    void requestResetCode(String email, boolean isResend);

    /** Lets the step on top of the back stack finish and move on. */
    void handleNext(FragmentManager fragmentManager);

    /**
     * Closes the screen once the server takes the code and the new password.
     */
    void resetPassword(String email, String code, String newPassword);
}
