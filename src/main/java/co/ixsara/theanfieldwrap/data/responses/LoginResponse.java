/*
 * Reply to login and to checkUserSubscription. Gson maps "flags", "auth_token", "user" and
 * "devices" onto the fields, and the user and token match the arguments of saveUserDetails(User,
 * String).
 */
package co.ixsara.theanfieldwrap.data.responses;

import com.google.gson.annotations.SerializedName;

import co.ixsara.theanfieldwrap.data.Device;
import co.ixsara.theanfieldwrap.data.User;
import co.ixsara.theanfieldwrap.networking.BaseResponse;

import java.util.List;

public class LoginResponse extends BaseResponse {

    /**
     * Kept as the raw string from the JSON "flags" key, with no parsing here.
     */
    @SerializedName("flags")
    String flags;
    @SerializedName("auth_token")
    String authToken;
    @SerializedName("user")
    User user;
    /**
     * Left null when the JSON has no "devices" key.
     */
    @SerializedName("devices")
    List<Device> deviceList;

    public LoginResponse() {
    }

    public String getAuthToken() {
        return authToken;
    }

    public List<Device> getDeviceList() {
        return deviceList;
    }

    public String getFlags() {
        return flags;
    }

    public User getUser() {
        return user;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setDeviceList(List<Device> deviceList) {
        this.deviceList = deviceList;
    }

    public void setFlags(String flags) {
        this.flags = flags;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Sets status and message via BaseResponse's setters. flags is not a parameter, so it stays
     * null when this constructor is used.
     */
    public LoginResponse(boolean status, String message, String authToken, User user, List<Device> deviceList) {
        this.setSuccess(status);
        this.setMessage(message);
        this.authToken = authToken;
        this.user = user;
        this.deviceList = deviceList;
    }
}
