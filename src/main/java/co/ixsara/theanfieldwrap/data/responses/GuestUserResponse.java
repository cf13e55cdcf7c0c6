/*
 * Reply to guest registration. Gson maps "user_api_token" to userAuthToken and "username" to
 * userName, the two values that saveGuestUserDetails takes, name first and then token.
 */
package co.ixsara.theanfieldwrap.data.responses;

import com.google.gson.annotations.SerializedName;

import co.ixsara.theanfieldwrap.networking.BaseResponse;

public class GuestUserResponse extends BaseResponse {

    @SerializedName("user_api_token")
    String userAuthToken;
    @SerializedName("username")
    String userName;

    public GuestUserResponse() {
    }

    public String getUserAuthToken() {
        return userAuthToken;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserAuthToken(String userAuthToken) {
        this.userAuthToken = userAuthToken;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Sets status and message through BaseResponse's setters rather than its constructor. Note the
     * argument order here is token first, then name.
     */
    public GuestUserResponse(boolean status, String message, String userAuthToken, String userName) {
        this.setSuccess(status);
        this.setMessage(message);
        this.userAuthToken = userAuthToken;
        this.userName = userName;
    }

}
