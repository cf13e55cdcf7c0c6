package co.ixsara.theanfieldwrap.networking;

import com.google.gson.annotations.SerializedName;

/**
 * What every reply of the server carries: whether the call succeeded, and a message to show.
 */
public class BaseResponse {
    /**
     * The JSON names the flag "status"; false sends the reply to handleFailure in
     * ResponseObserver.
     */
    @SerializedName("status")
    boolean success;
    @SerializedName("message")
    String message;

    /**
     * Lets Gson create an empty instance and fill the fields from the JSON.
     */
    public BaseResponse() {
    }

    public BaseResponse(boolean status, String message) {
        this.success = status;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
