package subscription;

import com.android.billingclient.api.Purchase;

import navigation.NavigationListener;

/**
 * The subscription screen as its presenter drives it.
 */
public interface SubscriptionView extends NavigationListener {
    void setPresenter(SubscriptionPresenter presenter);

    /**
     * Shows "Activating" for a free plan and "Subscribing" for a purchase.
     */
    void showLoader(String message);

    void hideLoader();

    /** The server refused a free plan. */
    void showError(String message);

    /** The server refused a store purchase. */
    void onRequestError(String message);

    /** The plan is registered and the user's subscriptions are up to date. */
    void onPurchaseProcessed(Purchase purchase, SubscriptionException e);

    /**
     * An expired session, reported by either request.
     */
    void onSessionExpired();

    void onNoInternet();

    void onTimeout();

    void showMessage(String title, int imageResId);
}
