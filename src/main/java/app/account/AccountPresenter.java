/*
 * Contract for the account screen's presenter: compare entered names and username with stored
 * values, validate them, check username availability, send updates and log out, while also
 * receiving content callbacks.
 */
package app.account;

import android.content.Context;

import co.ixsara.theanfieldwrap.utils.ContentCallback;

public interface AccountPresenter extends ContentCallback {

    boolean isUserDetailsChanged(String newFirstName, String newLastName,
                                                        String newUsername);
    void updateUserDetails(String newFirstName, String newLastName, String newUsername);
    boolean validateFields(String firstName, String lastName, String username,
                                               boolean displayErrors);
    void checkUsername(String username);

    /** Logs the user out on the server. */
    void logout(Context context);
}
