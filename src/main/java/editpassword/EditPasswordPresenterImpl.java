/*
 * Validates the edit-password fields on each change and, once they pass with their errors shown,
 * sends the change to the server. Success leaves the screen; failure ends the save animation and
 * flags the current password.
 */
package editpassword;

import android.content.Context;

import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.networking.ResponseObserver;
import co.ixsara.theanfieldwrap.utils.ValidationUtils;

/**
 * Checks the three password fields as they are typed, and changes the password with the server,
 * which checks the current one.
 */
public class EditPasswordPresenterImpl implements EditPasswordPresenter {

    /**
     * Shortest new password accepted; for example, five characters fail and six pass.
     */
    private static final int PASSWORD_LENGTH = 6;

    private final EditPasswordView view;
    private final DataRepository repository;

    public EditPasswordPresenterImpl(EditPasswordView view, DataRepository repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
    }

    @Override
    public boolean validatePasswords(String currentPassword, String newPassword, String confirmPassword, boolean displayErrors) {
        // Only the current password's presence is checked here; the server checks whether it is
        // right.
        boolean currentValid = ValidationUtils.isNotEmpty(currentPassword);
        boolean newValid = newPassword.length() >= PASSWORD_LENGTH;
        boolean match = newPassword.equals(confirmPassword);
        if (displayErrors && !currentValid) view.showCurrentPasswordInvalid();
        if (displayErrors && !newValid) view.showNewPasswordInvalid();
        // The mismatch error waits until the new password is long enough, so "abc" against "abd"
        // shows only the length error.
        if (displayErrors && newValid && !match) view.showPasswordMismatch();
        boolean valid = currentValid && newValid && match;
        if (valid) view.showSaveEnabled();
        else view.showSaveDisabled();
        return valid;
    }

    @Override
    public void updatePassword(String currentPassword, String newPassword, String confirmPassword) {
        // Validation runs before the network check, so a bad field is reported even offline.
        if (!validatePasswords(currentPassword, newPassword, confirmPassword, true)) return;
        if (!view.isNetworkAvailable()) {
            view.showNoInternetHeader();
            return;
        }
        view.startSaveAnimation();
        repository.changePassword(currentPassword, newPassword).subscribe(reply -> {
            if (reply.isSuccess()) {
                view.navigateBack();
            } else {
                // The new password passed the server's own rule, so the current one was refused.
                view.showSaveError(reply.getMessage());
                view.showCurrentPasswordIncorrect();
            }
        }, e -> {
            // The save animation is ended before the error is dispatched to the matching screen
            // message.
            view.showSaveError(e.getMessage());
            ResponseObserver.dispatch(e, view::onSessionExpired, view::showTimeoutError, view::showNetworkError, view::showError);
        });
    }

    @Override
    public void logout(Context context) {
        repository.logout().subscribe(reply -> {
        }, e -> {
        });
    }
}
