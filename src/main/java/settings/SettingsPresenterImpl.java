/*
 * Shows the locally stored notification settings with their toggles disabled, then fetches the
 * server's list, saves it and enables the toggles. A toggle sends one key and value to the server;
 * on success the whole in-memory list, which the screen has already changed, is saved. On a
 * refusal or an error the settings are reloaded, so the screen falls back to the stored values and
 * then the server's. Request failures are routed through ResponseObserver.dispatch to the view's
 * logout, timeout, network and error callbacks.
 */
package settings;

import android.content.Context;

import co.ixsara.theanfieldwrap.data.NotificationSetting;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.networking.ResponseObserver;

import java.util.List;

/**
 * Loads the user's notification settings, the stored copy first and then the server's, which is
 * stored in turn; a toggled setting is sent to the server, and the list stored once it is taken.
 */
public class SettingsPresenterImpl implements SettingsPresenter {

    private final SettingsView view;
    private final DataRepository repository;
    /** The list shown; the screen's toggles change it in place. */
    private List<NotificationSetting> settings;

    public SettingsPresenterImpl(SettingsView view, DataRepository repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
    }

    @Override
    public void loadSettings() {
        settings = repository.getUserSettingsLocal();
        view.showNotificationSettings(settings, true);
        // The toggles stay disabled until the server's list arrives, and with no network they
        // remain disabled.
        view.disableNotificationSettings();
        if (!view.hasNetwork()) {
            view.onNoInternet();
            return;
        }
        view.showLoading("");
        repository.getUserSettings().subscribe(reply -> {
            view.hideProgressBarDelayed();
            if (!reply.isSuccess()) {
                view.showError(reply.getMessage());
                return;
            }
            settings = reply.getSettings();
            repository.saveUserSettings(settings);
            view.showNotificationSettings(settings, false);
            view.enableSettings();
        }, this::onFailure);
    }

    @Override
    public void updateUserSetting(String key, int value) {
        if (!view.hasNetwork()) {
            view.onNoInternet();
            return;
        }
        view.showLoading("");
        repository.updateUserSetting(key, value).subscribe(reply -> {
            view.hideProgressBarDelayed();
            if (reply.isSuccess()) {
                // Saves the list as the screen has already edited it in place, so the stored copy
                // carries the new value.
                repository.saveUserSettings(settings);
            } else {
                view.showError(reply.getMessage());
                loadSettings();
            }
        }, e -> {
            onFailure(e);
            // Reloading after a failure replaces the screen's toggled value with the stored one,
            // which was never saved, and then with the server's.
            loadSettings();
        });
    }

    private void onFailure(Throwable e) {
        view.hideProgressBarDelayed();
        ResponseObserver.dispatch(e, view::performLogout, view::showTimeoutError, view::showNetworkError, view::showError);
    }

    @Override
    public void logout(Context context) {
        repository.logout().subscribe(reply -> {
        }, e -> {
        });
    }
}
