package billing;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's side of the store (Play Billing): it connects, lists products, opens the store's
 * purchase sheet and settles purchases. Only the store makes a purchase: where it cannot be
 * reached, the listener is told there are no products and nothing is bought.
 */
public class BillingHelper implements PurchasesUpdatedListener, BillingClientStateListener {

    public interface BillingListener {
        void onBillingReady();

        void onPurchasesUpdated(List<Purchase> purchases);

        /** The products found; none where the store cannot be reached or a purchase could not start. */
        void onSkuDetailsLoaded(BillingResult billingResult, List<SkuDetails> records);
    }

    private final Activity activity;
    private final BillingListener listener;
    private final BillingClient client;

    public BillingHelper(Activity activity, BillingListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The Play Billing builder requires pending purchases to be enabled before build().
        client = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        // The connection starts at once, and its outcome arrives in onBillingSetupFinished.
        client.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // A failed setup reaches the listener as an empty product list carrying the failing
        // result, so no purchase can start.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) listener.onBillingReady();
        else listener.onSkuDetailsLoaded(result, new ArrayList<>());
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    public void querySkuDetails(String type, List<String> skus, BillingListener callback) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(type).build();
        // Results go to the given callback, not to the constructor's listener. A null list becomes
        // an empty one, so the callback never gets null.
        client.querySkuDetailsAsync(params, (result, details) -> callback.onSkuDetailsLoaded(result, details == null ? new ArrayList<>() : details));
    }

    public void launchPurchaseFlow(SkuDetails details) {
        // A null product never reaches the store: it is reported as ITEM_UNAVAILABLE.
        BillingResult result = details == null
                ? BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE).build()
                : client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build());
        // A purchase that could not start is reported as an empty product list with its result
        // code.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) listener.onSkuDetailsLoaded(result, new ArrayList<>());
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Cancelled or failed updates, and null purchase lists, are not passed on.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) listener.onPurchasesUpdated(purchases);
    }

    /**
     * Settles a purchase with the store: a pack of tokens is consumed, so that it can be bought
     * again; a subscription is acknowledged, since one left unacknowledged is refunded.
     */
    public void consumePurchase(Purchase purchase) {
        if (purchase == null) return;
        // Only the first sku of the purchase decides whether it is consumed or acknowledged. The
        // results of both calls are ignored.
        if (BillingUtils.isTokenPack(purchase.getSkus().get(0))) {
            client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), (result, token) -> { });
        } else if (!purchase.isAcknowledged()) {
            client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), result -> { });
        }
    }

    public void destroy() {
        client.endConnection();
    }
}
