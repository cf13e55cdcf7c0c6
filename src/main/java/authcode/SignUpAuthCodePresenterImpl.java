/*
 * Checks a typed sign-up code, then activates the account through the repository and, when a
 * password came along, logs in and stores the session. Each reply or failure ends in calls on the
 * view, and the constructor registers this presenter with that view.
 */
package authcode;

import co.ixsara.theanfieldwrap.data.responses.LoginResponse;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.networking.ResponseObserver;
import co.ixsara.theanfieldwrap.utils.AppPreferences;

/**
 * Activates the new account with the code the server mailed, then logs the user in and keeps them.
 */
public class SignUpAuthCodePresenterImpl implements SignUpAuthCodePresenter {

    /** The codes the server sends: digits only. */
    private static final String CODE = "\\d{4,8}";

    private final SignUpAuthCodeView view;
    private final DataRepository repository;

    public SignUpAuthCodePresenterImpl(SignUpAuthCodeView view, DataRepository repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
    }

    @Override
    public boolean validateAuthCode(String code, boolean showErrors) {
        // Null fails at once; spaces around the code are dropped first, so " 123456 " passes,
        // while "12a4" or "123" fails the four-to-eight-digit pattern.
        boolean valid = code != null && code.trim().matches(CODE);
        if (valid) view.enableNextButton();
        else view.disableNextButton();
        if (!valid && showErrors) view.showInvalidAuthCodeError();
        return valid;
    }

    @Override
    public void verifyAuthCode(String email, String password, String code, boolean fromLogin, boolean alternateSignUp) {
        if (!view.isNetworkAvailable()) {
            view.showNetworkError();
            return;
        }
        // The code must not be null here, as it is trimmed without a check. A refused code keeps
        // the user on this step, and coming from login the view is only told of the activation.
        repository.activateUser(email, code.trim()).subscribe(reply -> {
            if (!reply.isSuccess()) view.showIncorrectAuthCodeError();
            else if (fromLogin || password == null) view.onAuthCodeVerified();
            else repository.login(email, password).subscribe(this::onLoggedIn, this::onFailure);
        }, this::onFailure);
    }

    private void onLoggedIn(LoginResponse reply) {
        if (!reply.isSuccess() || reply.getUser() == null) {
            view.showGenericError(reply.getMessage());
            return;
        }
        // The user and token are stored before the flags and before onSignUpComplete, so anything
        // the view starts then already finds the stored user.
        repository.saveUserDetails(reply.getUser(), reply.getAuthToken());
        AppPreferences.requireInstance().setFlags(reply.getFlags());
        view.onSignUpComplete();
    }

    private void onFailure(Throwable e) {
        // Retry is offered on every failure, of activation or of login alike, before the error
        // goes to ResponseObserver.dispatch with the view's timeout, network and generic error
        // callbacks.
        view.showRetry();
        ResponseObserver.dispatch(e, null, view::showTimeoutError, view::showNetworkError, view::showGenericError);
    }
}
