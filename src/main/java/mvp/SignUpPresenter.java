package mvp;

import androidx.fragment.app.FragmentManager;

/**
 * What the sign-up screen asks of its presenter.
 */
public interface SignUpPresenter {

    /**
     * Goes one step back in the sign-up.
     */
    void backClicked();

    /** Asks the step on top of the back stack to finish, which takes the user to the next one. */
    void nextClicked(FragmentManager fragmentManager);

    /**
     * Asks the server to mail the activation code again.
     */
    void resendCode(String email);

    /** Registers the account, or converts the guest account, and sends the code to the email. */
    void signUpUser(String firstName, String lastName, String email, String password, String userName, boolean receiveEmails, String country);

    /**
     * The same as signUpUser; the full call runs again.
     */
    void retrySignUpUser(String firstName, String lastName, String email, String password, String userName, boolean receiveEmails, String country);
}
