package loginmvp;

import co.ixsara.theanfieldwrap.data.Device;

import java.util.List;

/**
 * The login screen as its presenter drives it.
 */
public interface LoginView {

    /**
     * Called by the presenter's constructor.
     */
    void setPresenter(LoginPresenter presenter);

    void onPresenterDetached();

    boolean isNetworkAvailable();

    /** Slides the no-internet banner in, for a while. */
    void showNoInternetHeader();

    /**
     * The request failed for lack of a connection.
     */
    void showNetworkError();

    /**
     * The request took too long.
     */
    void showTimeoutError();

    /** The login button works, or the guest account is being created. */
    void showLoading(String body);

    void hideLoading();

    /** The server's message, in a dialog. */
    void showError(String error);

    /**
     * A dialog with its own title, apart from the server message.
     */
    void showErrorDialog(String title, String message);

    /** Shows the text as the email field's error. */
    void showEmailError(String emailText);

    /** Shows the text as the password field's error. */
    void showPasswordError(String passwordText);

    /** The login button turns into the success tick. */
    void showLoginSuccess();

    void enableLoginButton();

    void dimLoginButton();

    /**
     * Opens home; after a login this runs once the tick has shown.
     */
    void goToHome();

    /** The account is not activated yet: the sign-up's code step. */
    void goToSignUp(String email);

    void goToForgotPassword(String email);

    void goBack();

    /**
     * Closes the login screen.
     */
    void closeScreen();

    /** The account has reached its device limit: these are its devices, to unlink one. */
    void showDevices(List<Device> devices);

    /**
     * The presenter gets its texts through this, with no Context.
     */
    String getStringResource(int resourceId);
}
