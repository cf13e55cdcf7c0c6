package editpassword;

import android.content.Context;

/**
 * What the edit-password screen asks of its presenter.
 */
public interface EditPasswordPresenter {

    /** Whether the three fields are valid; sets the save button, and shows errors when asked. */
    boolean validatePasswords(String currentPassword, String newPassword, String confirmPassword, boolean displayErrors);

    /**
     * Validates first, with errors shown. Nothing is sent when a field is invalid or the device is
     * offline.
     */
    void updatePassword(String currentPassword, String newPassword, String confirmPassword);

    /** Logs the user out on the server. */
    void logout(Context context);
}
