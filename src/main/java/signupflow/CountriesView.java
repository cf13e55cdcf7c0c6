package signupflow;

import com.dpizarro.uipicker.library.picker.PickerUI;

/**
 * The sign-up screen as its three steps see it: it keeps what they collect, moves Next with them
 * and takes them from one step to the next.
 */
public interface CountriesView {

    // The names step

    void clearNameFields();

    /**
     * Set before setUserName, which marks the step done.
     */
    void setFirstName(String firstName);

    void setLastName(String lastName);

    /** The last of the names step's values: the step is done. */
    void setUserName(String userName);

    void onNameAccepted();

    void onNameRejected();

    void onInputError();

    // The email, password and country step

    /** Opens the countries picker, which reports the country picked to the callback. */
    void openCountryPicker(PickerUI.PickerUIItemClickListener callback);

    void setupCountriesPicker(PickerUI.PickerUIItemClickListener callback);

    /**
     * Kept for the request Next makes; isAlternateSignUp picks which one.
     */
    void setEmail(String email);

    void setPassword(String password);

    void setCountry(String country);

    /** Whether a guest account is being made a full one. */
    boolean isAlternateSignUp();

    /** Converts the guest account. */
    void showAlternateNextStep();

    /** Registers the account. */
    void showNextStep();

    // Shared by the steps

    /** The step's values are complete: Next may be pressed. */
    void enableNextButton();

    /** The step's values are not complete. */
    void disableNextButton();

    /** A request of the step failed: Next may be pressed again. */
    void showRetry();

    // The code step

    void showEmailError(String message);

    void showResendLoading();

    void showResendSuccess();

    /** The account is activated, but there is no password to log in with: back to login. */
    void onAuthCodeVerified();

    /** The account is activated and logged in. */
    void onSignUpComplete();
}
