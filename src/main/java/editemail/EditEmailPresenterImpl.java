/*
 * Works with the edit-email screen. checkEmailAvailable asks the server about each trimmed address
 * and keeps it in requestedEmail, so a reply for an address typed earlier is dropped. updateEmail
 * saves the address on the server and then in AppPreferences. All requests go into one
 * CompositeDisposable, which unsubscribe clears when the screen no longer wants replies.
 */
package editemail;

import android.content.Context;

import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.networking.ResponseObserver;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;
import co.ixsara.theanfieldwrap.utils.ValidationUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Checks with the server that a new address is free as it is typed, and changes the account's
 * address; the stored address follows. Only the reply for the address typed last counts.
 */
public class EditEmailPresenterImpl implements EditEmailPresenter {

    private final EditEmailView view;
    private final DataRepository repository;
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * The address typed last; replies for any other address are ignored.
     */
    private String requestedEmail;

    public EditEmailPresenterImpl(EditEmailView view, DataRepository repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
    }

    @Override
    public boolean hasEmailChanged(String email) {
        String stored = AppPreferences.requireInstance().getString(PrefKey.EMAIL);
        return !(stored == null ? "" : stored).equals(email);
    }

    @Override
    public boolean isEmailValid(String email, boolean strict) {
        boolean valid = ValidationUtils.isValidEmail(email);
        // Only the strict check shows an error; the check made while typing just returns the
        // result.
        if (!valid && strict) view.showInvalidEmailError();
        return valid;
    }

    @Override
    public void checkEmailAvailable(String email) {
        if (!view.isNetworkAvailable()) {
            view.showNoInternetHeader();
            return;
        }
        String address = email.trim();
        requestedEmail = address;
        // The address counts as not free until the server says otherwise.
        view.setEmailValid(false);
        requests.add(repository.checkEmailAvailable(address).subscribe(reply -> {
            if (!address.equals(requestedEmail)) return;
            view.setEmailValid(reply.isSuccess());
            if (!reply.isSuccess()) view.showEmailInUseError();
        }, e -> {
            if (address.equals(requestedEmail)) onFailure(e);
        }));
    }

    @Override
    public void updateEmail(String email) {
        if (!view.isNetworkAvailable()) {
            view.showNoInternetHeader();
            return;
        }
        String address = email.trim();
        view.startSaveAnimation();
        // The screen asks for no password: the server takes the change on the session's token.
        requests.add(repository.updateUserEmail(address, null).subscribe(reply -> {
            if (reply.isSuccess()) {
                // The trimmed address is stored only after the server accepts it, so
                // hasEmailChanged then compares against the new one.
                AppPreferences.requireInstance().putString(PrefKey.EMAIL, address);
                view.navigateBack();
            } else {
                view.showSaveError(reply.getMessage());
                // The same message ends the save animation and is shown on the address field.
                view.showEmailError(reply.getMessage());
            }
        }, e -> {
            view.showSaveError(e.getMessage());
            onFailure(e);
        }));
    }

    private void onFailure(Throwable e) {
        ResponseObserver.dispatch(e, view::onSessionExpired, view::showTimeoutError, view::showNetworkError, view::showError);
    }

    @Override
    public void logout(Context context) {
        repository.logout().subscribe(reply -> {
        }, e -> {
        });
    }

    @Override
    public void unsubscribe() {
        requests.clear();
    }
}
