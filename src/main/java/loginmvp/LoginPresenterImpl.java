package loginmvp;

import android.os.Handler;
import android.os.Looper;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.responses.GuestUserResponse;
import co.ixsara.theanfieldwrap.data.responses.LoginResponse;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.networking.ResponseObserver;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;
import co.ixsara.theanfieldwrap.utils.ValidationUtils;

/**
 * Logs a user in, or creates a guest account, against the server. An account below the verified
 * level goes to the sign-up's code step; one at its device limit gets the list of its devices,
 * with the limited token the server hands out to unlink one kept as the session's token.
 */
public class LoginPresenterImpl implements LoginPresenter {

    /** The auth level of an account whose email address is verified. */
    private static final int VERIFIED = 3;
    /** The shortest password the server takes. */
    private static final int PASSWORD_LENGTH = 6;
    /** How long the success tick shows before home opens. */
    private static final int TICK_MS = 600;

    private final LoginView view;
    private final DataRepository repository;

    public LoginPresenterImpl(LoginView view, DataRepository repository) {
        this.view = view;
        this.repository = repository;
        // The presenter registers itself, so the view holds it from construction on.
        view.setPresenter(this);
    }

    @Override
    public void login(String email, String password, boolean isFromGuest) {
        // Validates with errors shown; invalid credentials never reach the network.
        if (!validate(email, password, true)) return;
        if (!view.isNetworkAvailable()) {
            view.showNoInternetHeader();
            return;
        }
        view.showLoading("");
        // The email is trimmed for the request, but the untrimmed email goes on to the sign-up
        // step.
        repository.login(email.trim(), password).subscribe(reply -> onLoggedIn(reply, email), this::onFailure);
    }

    private void onLoggedIn(LoginResponse reply, String email) {
        if (!reply.isSuccess()) {
            view.hideLoading();
            // A failed reply with devices means the device limit; its token is stored so unlinking
            // a device can use it.
            if (reply.getDeviceList() != null && !reply.getDeviceList().isEmpty()) {
                AppPreferences.requireInstance().putString(PrefKey.AUTH_TOKEN, reply.getAuthToken());
                view.showDevices(reply.getDeviceList());
            } else {
                view.showError(reply.getMessage());
            }
        } else if (reply.getUser() == null || reply.getUser().getAuthLevel() < VERIFIED) {
            // A null user counts as unverified and also goes to the code step.
            view.hideLoading();
            view.goToSignUp(email);
        } else {
            // The user and token are saved before home opens, so home finds them stored.
            repository.saveUserDetails(reply.getUser(), reply.getAuthToken());
            AppPreferences.requireInstance().setFlags(reply.getFlags());
            view.showLoginSuccess();
            // Home opens 600 ms later, after the tick; hideLoading is not called on this path.
            new Handler(Looper.getMainLooper()).postDelayed(view::goToHome, TICK_MS);
        }
    }

    @Override
    public void onCredentialsChanged(String email, String password, boolean showErrors) {
        validate(email, password, showErrors);
    }

    /** Whether the credentials may be sent; dims or enables the button to match. */
    private boolean validate(String email, String password, boolean showErrors) {
        boolean emailValid = ValidationUtils.isValidEmail(email);
        // A null password is invalid; "abc12" (5 characters) fails and "abc123" passes. The
        // password is not trimmed.
        boolean passwordValid = password != null && password.length() >= PASSWORD_LENGTH;
        if (showErrors && !emailValid) view.showEmailError(view.getStringResource(R.string.invalid_email));
        if (showErrors && !passwordValid) view.showPasswordError(view.getStringResource(R.string.invalid_password));
        // The button state follows validity even when errors are hidden.
        if (emailValid && passwordValid) view.enableLoginButton();
        else view.dimLoginButton();
        return emailValid && passwordValid;
    }

    @Override
    public void forgotPassword(String email) {
        view.goToForgotPassword(email);
    }

    @Override
    public void continueAsGuest() {
        if (!view.isNetworkAvailable()) {
            view.showNoInternetHeader();
            return;
        }
        view.showLoading("");
        repository.registerGuestUser().subscribe(this::onGuestCreated, this::onFailure);
    }

    private void onGuestCreated(GuestUserResponse reply) {
        view.hideLoading();
        if (reply.isSuccess()) {
            repository.saveGuestUserDetails(reply.getUserName(), reply.getUserAuthToken());
            view.goToHome();
        } else {
            view.showError(reply.getMessage());
        }
    }

    private void onFailure(Throwable e) {
        view.hideLoading();
        // Passes null for session expiry; timeouts, network errors and other messages each go to
        // their own view method.
        ResponseObserver.dispatch(e, null, view::showTimeoutError, view::showNetworkError, view::showError);
    }

    @Override
    public void onBackPressed() {
        view.goBack();
    }
}
