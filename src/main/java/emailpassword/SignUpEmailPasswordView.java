package emailpassword;

/**
 * The email, password and country step of sign-up as its presenter drives it.
 */
public interface SignUpEmailPasswordView {

    void setPresenter(SignUpEmailPasswordPresenter presenter);

    boolean isNetworkAvailable();

    void showInvalidEmailError();

    void showInvalidPasswordError();

    void showInvalidCountryError();

    /**
     * The server says the address is taken.
     */
    void showEmailUnavailableError();

    /** The server said whether the email address is free. */
    void onEmailAvailabilityChecked(boolean isAvailable);

    /** The values are complete and the email address is free: Next may be pressed. */
    void enableNextButton();

    /** The values are not complete, or the email address is not known to be free. */
    void disableNextButton();

    /**
     * A check failed, and the user can ask again.
     */
    void showRetry();

    void showNetworkError();

    void showTimeoutError();

    void showGenericError(String message);
}
