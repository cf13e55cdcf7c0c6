/*
 * Reply for calls that return no payload, only BaseResponse's success flag and message.
 */
package co.ixsara.theanfieldwrap.data.responses;

import co.ixsara.theanfieldwrap.networking.BaseResponse;

public class GenericResponse extends BaseResponse {

    public GenericResponse() {
    }

    public GenericResponse(boolean status, String message) {
        this.setSuccess(status);
        this.setMessage(message);
    }

}
