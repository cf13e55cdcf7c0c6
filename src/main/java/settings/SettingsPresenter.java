package settings;

import android.content.Context;

/**
 * What the settings screen asks of its presenter.
 */
public interface SettingsPresenter {

    /** Shows the stored notification settings, then the server's. */
    void loadSettings();

    /** Sends a setting's new value, 1 on or 0 off, to the server and the push service. */
    void updateUserSetting(String key, int value);

    /** Logs the user out on the server. */
    void logout(Context context);
}
