package editpassword;

/**
 * The edit-password screen as its presenter drives it.
 */
public interface EditPasswordView {

    void setPresenter(EditPasswordPresenter presenter);

    boolean isNetworkAvailable();

    /** Tells the user there is no connection, in place of a request. */
    void showNoInternetHeader();

    void showSaveEnabled();

    void showSaveDisabled();

    void startSaveAnimation();

    /** Ends the save animation after a failed save. */
    void showSaveError(String message);

    void navigateBack();

    /**
     * The current password field is empty.
     */
    void showCurrentPasswordInvalid();

    /**
     * The server refused the current password. This differs from showCurrentPasswordInvalid, which
     * is for an empty field.
     */
    void showCurrentPasswordIncorrect();

    void showNewPasswordInvalid();

    /**
     * The confirmation differs from a new password that is long enough.
     */
    void showPasswordMismatch();

    void showDialog(String title, String message);

    void showError(String message);

    void showNetworkError();

    void showTimeoutError();

    /** The session expired: the user is logged out. */
    void onSessionExpired();
}
