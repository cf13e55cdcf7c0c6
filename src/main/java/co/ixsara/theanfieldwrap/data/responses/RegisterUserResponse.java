package co.ixsara.theanfieldwrap.data.responses;

import co.ixsara.theanfieldwrap.networking.BaseResponse;

/**
 * The reply to a sign-up; the account waits for the code sent to its email.
 */
public class RegisterUserResponse extends BaseResponse {
}
