package settings;

import co.ixsara.theanfieldwrap.data.NotificationSetting;

/**
 * Hears of a notification setting switched in the list; the setting already holds its new value.
 */
public interface NotificationToggleListener {

    /**
     * Called after the switch, so the listener reads the new value from the setting.
     */
    void onToggled(NotificationSetting setting);
}
