/*
 * Runs the forgot-password flow's server calls and step changes. Both server calls go through
 * send(), which checks the connection, shows the Next progress and routes the reply. A success
 * runs the step's own follow-up, a refusal shows the server's message, and a thrown error goes to
 * the timeout, network or generic handler.
 */
package forgotpassword;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.ixsara.theanfieldwrap.data.responses.GenericResponse;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.networking.ResponseObserver;
import co.ixsara.theanfieldwrap.utils.AnimatedFragment;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Requests the reset code and resets the password through the server; the steps check their own
 * input and report it to the view.
 */
public class ForgotPasswordPresenterImpl implements ForgotPasswordPresenter {
    private final ForgotPasswordView view;
    private final DataRepository repository;

    public ForgotPasswordPresenterImpl(ForgotPasswordView view, DataRepository repository) {
        this.view = view;
        this.repository = repository;
        view.attachPresenter(this);
    }

    @Override
    public void requestResetCode(String email, boolean isResend) {
        send(repository.requestPasswordReset(email), response -> {
            // A resend keeps the user on the code step; the first request moves the user to it.
            if (isResend) {
                view.showPasswordResent();
            } else {
                view.showAuthStep();
            }
        });
    }

    @Override
    public void handleNext(FragmentManager fragmentManager) {
        int count = fragmentManager.getBackStackEntryCount();
        if (count == 0) return;
        // The top entry's name is used as the fragment tag; with 3 entries, that is entry 2. A
        // step that is not an AnimatedFragment is left as it is.
        Fragment step = fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(count - 1).getName());
        if (step instanceof AnimatedFragment) {
            ((AnimatedFragment) step).onPrepareTransition();
        }
    }

    @Override
    public void resetPassword(String email, String code, String newPassword) {
        send(repository.resetPassword(email, code, newPassword), response -> view.closeScreen());
    }

    /** Sends the call unless the device is offline; a refusal shows the server's message. */
    private void send(Observable<GenericResponse> call, Consumer<GenericResponse> onSuccess) {
        if (!view.isNetworkAvailable()) {
            view.onNetworkLost();
            return;
        }
        view.showNextProgress();
        call.subscribe(response -> {
            // Progress ends with the server's message whether or not the call succeeded.
            view.hideNextProgress(response.getMessage());
            if (response.isSuccess()) {
                onSuccess.accept(response);
            } else {
                view.showError(response.getMessage());
            }
        }, error -> {
            // A thrown error ends progress with no message, and the second dispatch slot is left
            // null.
            view.hideNextProgress(null);
            ResponseObserver.dispatch(error, null, view::showTimeoutError, view::showNetworkError, view::showError);
        });
    }
}
