package subscription;

import com.android.billingclient.api.Purchase;

/**
 * Registers a plan with the server: a store purchase (paid), or a free plan, which has none.
 */
public interface SubscriptionPresenter {
    /**
     * A null purchase means a free plan; then only planId is sent.
     */
    void registerSubscription(Purchase purchase, String planId, String paymentType, int durationDays, String purchaseToken);
}
