package subscription;

import co.ixsara.theanfieldwrap.networking.BaseResponse;

/**
 * The reply to activating a subscription plan.
 */
public class ActiveSubscriptionResponse extends BaseResponse {
}
