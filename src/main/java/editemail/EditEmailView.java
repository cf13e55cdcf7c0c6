package editemail;

/**
 * The edit-email screen as its presenter drives it.
 */
public interface EditEmailView {

    void setPresenter(EditEmailPresenter presenter);

    boolean isNetworkAvailable();

    /** Tells the user there is no connection, in place of a request. */
    void showNoInternetHeader();

    /** The server said whether the address typed last is free. */
    void setEmailValid(boolean valid);

    void showSaveEnabled();

    void showSaveDisabled();

    /**
     * Runs until navigateBack or showSaveError.
     */
    void startSaveAnimation();

    /** Ends the save animation after a failed save. */
    void showSaveError(String message);

    void navigateBack();

    /**
     * Marks the field with the server's message after a refused save.
     */
    void showEmailError(String message);

    void showInvalidEmailError();

    /**
     * The server says the address is taken.
     */
    void showEmailInUseError();

    void showError(String message);

    void showNetworkError();

    void showTimeoutError();

    /** The session expired: the user is logged out. */
    void onSessionExpired();
}
