package co.ixsara.theanfieldwrap.data;

import com.google.gson.annotations.SerializedName;

/**
 * One notification category of the user and whether it is on (1) or off (0).
 */
public class NotificationSetting {
    /**
     * Field names must match the JSON keys "key" and "value" Gson reads.
     */
    @SerializedName("key")
    String key;
    @SerializedName("value")
    int value;

    public String getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }

    /**
     * Changes only this copy; 1 turns the category on, 0 off.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
