/*
 * Data holder for a device record: Gson maps JSON keys to fields through @SerializedName, and
 * @Parcel lets Device$$Parcelable write and read it through the public getters and setters. Fields
 * are package-private with no validation.
 */
package co.ixsara.theanfieldwrap.data;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Device {
    @SerializedName("id")
    int id;
    /**
     * Boxed Long, so a missing user_id stays null; id and partnerId are ints and default to 0 when
     * their keys are absent.
     */
    @SerializedName("user_id")
    Long userId;
    @SerializedName("partner_id")
    int partnerId;
    @SerializedName("user_auth_token")
    String userAuthToken;
    /**
     * Kept as an int, not a boolean, and copied through the parcel as an int.
     */
    @SerializedName("active")
    int active;
    @SerializedName("user_agent")
    String userAgent;
    @SerializedName("host")
    String host;
    @SerializedName("unique_device_identifier")
    String uniqueDeviceId;
    /**
     * Mapped from the unique_device_name key while uniqueDeviceId uses unique_device_identifier;
     * both are strings.
     */
    @SerializedName("unique_device_name")
    String deviceName;
    @SerializedName("last_logged_in")
    String lastLoggedIn;

    /**
     * Needed by Device$$Parcelable.read, which builds an empty Device and then sets each field in
     * parcel order.
     */
    public Device() {
    }

    /**
     * Sets all ten fields at once; its argument order differs from the order Device$$Parcelable
     * writes them.
     */
    public Device(int id, Long userId, int partnerId, String userAuthToken, int active,
                  String userAgent, String host, String uniqueDeviceId, String deviceName,
                  String lastLoggedIn) {
        this.id = id;
        this.userId = userId;
        this.partnerId = partnerId;
        this.userAuthToken = userAuthToken;
        this.active = active;
        this.userAgent = userAgent;
        this.host = host;
        this.uniqueDeviceId = uniqueDeviceId;
        this.deviceName = deviceName;
        this.lastLoggedIn = lastLoggedIn;
    }

    public int getActive() {
        return active;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getHost() {
        return host;
    }

    public int getId() {
        return id;
    }

    public String getLastLoggedIn() {
        return lastLoggedIn;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public String getUniqueDeviceId() {
        return uniqueDeviceId;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getUserAuthToken() {
        return userAuthToken;
    }

    public Long getUserId() {
        return userId;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastLoggedIn(String lastLoggedIn) {
        this.lastLoggedIn = lastLoggedIn;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public void setUniqueDeviceId(String uniqueDeviceId) {
        this.uniqueDeviceId = uniqueDeviceId;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setUserAuthToken(String userAuthToken) {
        this.userAuthToken = userAuthToken;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
