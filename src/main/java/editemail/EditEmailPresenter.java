package editemail;

import android.content.Context;

/**
 * What the edit-email screen asks of its presenter.
 */
public interface EditEmailPresenter {

    /** Whether the address differs from the stored one. */
    boolean hasEmailChanged(String email);

    /** Whether the address is well formed; the strict check, on save, tells the user when not. */
    boolean isEmailValid(String email, boolean strict);

    /**
     * Only the reply for the address asked about last is shown.
     */
    void checkEmailAvailable(String email);

    /**
     * The address is trimmed; on success it becomes the stored one.
     */
    void updateEmail(String email);

    /** Logs the user out on the server. */
    void logout(Context context);

    /** Drops the replies still awaited. */
    void unsubscribe();
}
