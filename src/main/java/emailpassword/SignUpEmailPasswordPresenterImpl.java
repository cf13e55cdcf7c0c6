/*
 * Validates the sign-up email, password and country, and remembers in freeEmail the last address
 * the server called free. Next is enabled only when all fields are valid and the trimmed email
 * equals that address. checkEmailAvailable records each request in requestedEmail so that only the
 * reply for the latest address counts.
 */
package emailpassword;

import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.networking.ResponseObserver;
import co.ixsara.theanfieldwrap.utils.ValidationUtils;

/**
 * Checks the email, password and country as they are entered, and asks the server whether the
 * email address is free. Only the reply for the address typed last counts.
 */
public class SignUpEmailPasswordPresenterImpl implements SignUpEmailPasswordPresenter {

    /** The shortest password the server takes. */
    private static final int PASSWORD_LENGTH = 6;

    private final SignUpEmailPasswordView view;
    private final DataRepository repository;
    private String requestedEmail;
    /**
     * The last address the server confirmed free, or null after it refused one.
     */
    private String freeEmail;

    public SignUpEmailPasswordPresenterImpl(SignUpEmailPasswordView view, DataRepository repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
    }

    @Override
    public boolean validateFields(String email, String password, String country, boolean showErrors) {
        boolean emailValid = ValidationUtils.isValidEmail(email);
        boolean passwordValid = password != null && password.length() >= PASSWORD_LENGTH;
        boolean countryValid = ValidationUtils.isNotEmpty(country);
        if (showErrors && !emailValid) view.showInvalidEmailError();
        if (showErrors && !passwordValid) view.showInvalidPasswordError();
        if (showErrors && !countryValid) view.showInvalidCountryError();
        boolean valid = emailValid && passwordValid && countryValid;
        if (valid && email.trim().equals(freeEmail)) view.enableNextButton();
        else view.disableNextButton();
        return valid;
    }

    @Override
    public void checkEmailAvailable(String email) {
        // An invalid address or no network sends nothing and shows nothing.
        if (!ValidationUtils.isValidEmail(email) || !view.isNetworkAvailable()) return;
        String address = email.trim();
        requestedEmail = address;
        repository.checkEmailAvailable(address).subscribe(reply -> {
            if (!address.equals(requestedEmail)) return;
            freeEmail = reply.isSuccess() ? address : null;
            if (!reply.isSuccess()) view.showEmailUnavailableError();
            view.onEmailAvailabilityChecked(reply.isSuccess());
        }, e -> {
            // Failures are not matched against requestedEmail, so an error for an older address
            // still shows retry.
            view.showRetry();
            ResponseObserver.dispatch(e, null, view::showTimeoutError, view::showNetworkError, view::showGenericError);
        });
    }
}
