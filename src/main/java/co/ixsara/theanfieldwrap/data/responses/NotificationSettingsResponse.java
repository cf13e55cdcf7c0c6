/*
 * Gson fills the user's notification categories from the reply's "settings" field; getSettings
 * returns null when the reply lacks that field.
 */
package co.ixsara.theanfieldwrap.data.responses;

import com.google.gson.annotations.SerializedName;

import co.ixsara.theanfieldwrap.data.NotificationSetting;
import co.ixsara.theanfieldwrap.networking.BaseResponse;

import java.util.List;

public class NotificationSettingsResponse extends BaseResponse {
    @SerializedName("settings")
    List<NotificationSetting> settings;

    public List<NotificationSetting> getSettings() {
        return settings;
    }
}
