/*
 * Drives the sign-up screen's server calls: registering a new account or converting a guest
 * account, and resending the activation code. Each call first checks the connection and shows the
 * no-internet banner instead when the device is offline. A successful sign-up shows the code step.
 * Back is forwarded to the view, and Next goes to the step on top of the back stack.
 */
package mvp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.networking.BaseResponse;
import co.ixsara.theanfieldwrap.networking.ResponseObserver;
import co.ixsara.theanfieldwrap.utils.AnimatedFragment;

import io.reactivex.Observable;

/**
 * Registers a new account, or converts the guest account, with what the steps collected; the
 * server then mails the activation code, which the code step asks for.
 */
public class SignUpPresenterImpl implements SignUpPresenter {

    private final SignUpView view;
    private final DataRepository repository;

    public SignUpPresenterImpl(SignUpView view, DataRepository repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
    }

    @Override
    public void backClicked() {
        view.handleBack();
    }

    @Override
    public void nextClicked(FragmentManager fragmentManager) {
        int count = fragmentManager.getBackStackEntryCount();
        if (count == 0) return;
        Fragment step = fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(count - 1).getName());
        if (step instanceof AnimatedFragment) ((AnimatedFragment) step).onPrepareTransition();
    }

    @Override
    public void resendCode(String email) {
        if (!view.isNetworkAvailable()) {
            view.showNoInternetHeader();
            return;
        }
        // No progress is shown for a resend. A refused reply and a thrown error both show the code
        // error.
        repository.resendAuthCode(email).subscribe(reply -> {
            if (reply.isSuccess()) view.showCodeSentMessage();
            else view.showCodeError();
        }, e -> view.showCodeError());
    }

    @Override
    public void signUpUser(String firstName, String lastName, String email, String password, String userName, boolean receiveEmails, String country) {
        if (!view.isNetworkAvailable()) {
            view.showNoInternetHeader();
            return;
        }
        view.showNextProgress();
        // Both calls yield a BaseResponse, so one subscriber handles either. A guest conversion
        // sends only the first name, while a new account sends the joined name: "Ann" and "" give
        // "Ann ", which is trimmed to "Ann".
        Observable<? extends BaseResponse> call = view.isFromGuest()
                ? repository.convertGuestToFullUser(email, userName, password, firstName, receiveEmails, country, null)
                : repository.registerFullUser(email, userName, password, (firstName + " " + lastName).trim(), receiveEmails, country, null);
        call.subscribe(reply -> {
            view.stopNextProgress(reply.getMessage());
            if (reply.isSuccess()) view.showAuthCodeFragment();
            else view.showError(reply.getMessage());
        }, e -> {
            // The exception's message ends the progress, then dispatch picks the timeout, network
            // or generic error.
            view.stopNextProgress(e.getMessage());
            ResponseObserver.dispatch(e, null, view::showTimeoutError, view::showNetworkError, view::showError);
        });
    }

    @Override
    public void retrySignUpUser(String firstName, String lastName, String email, String password, String userName, boolean receiveEmails, String country) {
        // A retry repeats the whole sign-up with the same values.
        signUpUser(firstName, lastName, email, password, userName, receiveEmails, country);
    }
}
