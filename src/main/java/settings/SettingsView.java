package settings;

import co.ixsara.theanfieldwrap.data.NotificationSetting;

import java.util.List;

/**
 * The settings screen as its presenter drives it.
 */
public interface SettingsView {

    void setPresenter(SettingsPresenter presenter);

    boolean hasNetwork();

    /** Tells the user there is no connection, in place of a request. */
    void onNoInternet();

    void showLoading(String message);

    /**
     * Ends the loading from showLoading; called on every reply and failure.
     */
    void hideProgressBarDelayed();

    /** Lists the settings; a stored copy keeps its toggles disabled. */
    void showNotificationSettings(List<NotificationSetting> settings, boolean fromCache);

    /**
     * Turns the toggles on once the server's list is shown.
     */
    void enableSettings();

    void disableNotificationSettings();

    void showDialog(String title, String message);

    void showError(String message);

    void showNetworkError();

    void showTimeoutError();

    /** Logs the user out and leaves for the walkthrough. */
    void performLogout();
}
