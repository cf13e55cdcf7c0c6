/*
 * Shows subscription plans in a paged carousel and runs the Play Billing purchase for the chosen
 * one. onCreate builds the presenter over a Realm-backed local repository and a remote repository,
 * starts billing, and fills the pager from the plan list in the launching intent. Once billing is
 * ready, store SKU details are queried and appended as further plans. startPurchase either sends a
 * free plan straight to the presenter or launches the store flow, and each returned purchase is
 * signature-checked before one is registered. When the presenter reports the purchase processed,
 * the activity consumes it, updates a preference and the review prompt, and finishes.
 */
package co.ixsara.theanfieldwrap.freeSubscription;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import subscription.MarginItemDecoration;
import subscription.SubscriptionPlan;
import subscription.SubscriptionException;
import subscription.SubscriptionPagerAdapter;
import subscription.SubscriptionPresenter;
import subscription.SubscriptionPresenterImpl;
import subscription.SubscriptionView;

import navigation.NavigationListener;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.buyTokens.IndicatorAdapter;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;
import co.ixsara.theanfieldwrap.dialog.LoadingDialog;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.BaseActivity;
import co.ixsara.theanfieldwrap.utils.DialogUtils;
import co.ixsara.theanfieldwrap.utils.PrefKey;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import review.ReviewPrompt;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import billing.BillingHelper;
import billing.BillingUtils;
import billing.PurchaseVerifier;

import co.ixsara.theanfieldwrap.databinding.ActivitySubscriptionBinding;

public class SubscriptionActivity extends BaseActivity implements NavigationListener, BillingHelper.BillingListener, SubscriptionView {
    /**
     * Store SKU details, replaced whenever a non-empty query result arrives; findSkuDetails
     * searches this list.
     */
    private List<SkuDetails> skuDetails = new ArrayList<>();
    private BillingHelper billingManager;
    private LoadingDialog loadingDialog;
    private IndicatorAdapter indicatorAdapter;
    private SubscriptionPresenter presenter;
    private String TAG = SubscriptionActivity.class.getName();
    private ActivitySubscriptionBinding binding;
    private Realm realm;

    /**
     * selectedPosition and selectedSku are recorded by startPurchase and read back in
     * onPurchasesUpdated, so they describe the last plan the user picked.
     */
    private int selectedPosition = 0;
    private String selectedSku = "";

    /**
     * Converts the plan's sku to a store product id with BillingUtils.getProductId and returns the
     * matching SkuDetails, or null when none matches or none have loaded yet.
     */
    private SkuDetails findSkuDetails(String sku) {
        for (SkuDetails skuDetails : skuDetails) {
            if (BillingUtils.getProductId(sku).equals(skuDetails.getSku())) {
                return skuDetails;
            }
        }
        return null;
    }

    private void setupClickListeners() {
        binding.closeButton.setOnClickListener(this::onCloseClicked);
    }

    private void initSubscriptions() {
        Bundle bundle = getIntent().getExtras();
        // Requires the launching intent to carry a parcelable list under the key "subscription".
        List<SubscriptionPlan> subList = bundle.getParcelableArrayList("subscription");
        setupViewPager(subList);
    }

    private void onCloseClicked(View view) {
        finish();
    }

    /**
     * Pulls neighbouring pages toward the centre and shrinks them vertically. At position 1 (the
     * next page) the page shifts by -offsetPx and scales to 0.9; at 0 it is untouched; at -1 it
     * shifts by +offsetPx and again scales to 0.9.
     */
    private static void applyPageTransform(float offsetPx, View page, float position) {
        float translationOffset = -offsetPx * position;
        page.setTranslationX(translationOffset);
        float scaleRatio = 0.1f;
        float scale = 1 - scaleRatio * Math.abs(position);
        page.setScaleY(scale);
    }

    private void queryProducts() {
        List<String> skuList = BillingUtils.getSkuList("subs");
        SkuDetailsParams.newBuilder().setSkusList(skuList).setType("subs");

        // Results come back through onSkuDetailsLoaded, because this activity is passed as the
        // listener.
        billingManager.querySkuDetails("subs", skuList, this);
    }

    private void setupViewPager(List<SubscriptionPlan> pages) {
        SubscriptionPagerAdapter pagerAdapter = new SubscriptionPagerAdapter(getSupportFragmentManager(), getLifecycle(), pages);
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps one page laid out on each side so the transform can show the neighbours peeking
        // in.
        binding.viewPager.setOffscreenPageLimit(1);
        final float pageOffset = getResources().getDimension(R.dimen.viewpager_next_item_visible);
        binding.viewPager.setPageTransformer((page, position) -> applyPageTransform(pageOffset, page, position));

        MarginItemDecoration itemDecoration = new MarginItemDecoration(this, R.dimen.viewpager_current_item_horizontal_margin);
        binding.viewPager.addItemDecoration(itemDecoration);

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override public void onPageScrollStateChanged(int position) {
                super.onPageScrollStateChanged(position);
            }

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override public void onPageSelected(int position) {
                // Reads the indicatorAdapter field at call time, so it follows the adapter rebuilt
                // in onSkuDetailsLoaded.
                indicatorAdapter.setSelectedPosition(position);
                super.onPageSelected(position);
            }
        });

        setupIndicator(pages.size());
    }

    private void initBilling() {
        billingManager = new BillingHelper(this, this);
    }

    /**
     * Builds a fresh horizontal IndicatorAdapter for count pages on each call: once for the intent
     * plans and again after store plans are added.
     */
    private void setupIndicator(int count) {
        binding.indicatorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        indicatorAdapter = new IndicatorAdapter(count);
        indicatorAdapter.setSelectedBackground(R.drawable.subscribe_selected_indicator);
        binding.indicatorList.setAdapter(indicatorAdapter);
    }

    /**
     * Checks the purchase JSON and signature against an embedded base64 public key through
     * PurchaseVerifier; an IOException is logged and counts as not verified.
     */
    private boolean verifyPurchase(String signedData, String signature) {
        try {
            String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAisfkYIbwY9uLAeWzV2SddOdaIyFeiHhhMX9iCXdqZfTR7jK9KqYYUVqtEj83N1WiMFkfMZu90IXeQH5C/NUCCL5ynvFxHveIF7RFPZbMbx+sBTAAT7sPq3SHFdC6ye9VprEpmJqLilZQYpD3SoZgJXuwuJiFKlcEpJfVbDg3sSZbE0FUXD8iZ4WvKZMZYxs5F5ugWilC9nq37iHkqvt5NNkxVJikh73AOgYn0ghoU18BXBYZ+501DAQFPvHuS06pmwsUS2jUm2juBVkwU0mj5PsmqXnvVSMSDaEojDioLjRgPDJ5w+lZrPDpphpgrwnDf/iwgia6SFs+ehLOaWbH2wIDAQAB";
            return PurchaseVerifier.verifyPurchase(base64EncodedPublicKey, signedData, signature);
        } catch (IOException e) {
            Log.e(TAG, "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }

    private void showErrorDialog(String title, String message, DialogInterface.OnDismissListener listener) {
        DialogUtils.showSingleButtonDialog(title, message, this, listener);
    }

    /**
     * Records the choice before branching so the purchase callback can pass the same sku2 and
     * position to the presenter.
     */
    void startPurchase(String sku, String sku2, int position) {
        selectedSku = sku2;
        selectedPosition = position;
        if ("free".equals(sku2)) {
            // A free plan is the server's to give: the store takes no part.
            presenter.registerSubscription(null, sku, sku2, position, null);
            return;
        }
        // For paid plans the SkuDetails are matched from sku, which relies on onSkuDetailsLoaded
        // having stored them.
        billingManager.launchPurchaseFlow(findSkuDetails(sku));
    }

    @Override public void showError(String message) {
        showErrorDialog(getString(R.string.error), message, null);
    }

    @Override public void setPresenter(SubscriptionPresenter presenter) {
        if (presenter == null) {
            throw new RuntimeException();
        }

        this.presenter = presenter;
    }

    /**
     * Verifies every purchase and registers the most recent one.
     */
    @Override public void onPurchasesUpdated(List<Purchase> purchases) {
        long most_recent = 0;
        Purchase newPurchase = null;
        // A single failed verification returns before anything is registered, even if the other
        // purchases verified.
        for (Purchase p : purchases) {
            if (!verifyPurchase(p.getOriginalJson(), p.getSignature())) {
                return;
            }

            // The strict comparison keeps the earliest of equal times: for times 100, 250, 250 the
            // first 250 wins, and a time of 0 is never chosen.
            if (p.getPurchaseTime() > most_recent) {
                most_recent = p.getPurchaseTime();
                newPurchase = p;
            }
        }

        if (newPurchase != null) {
            // Registers once per SKU in the chosen purchase, each with its plan id from
            // BillingUtils.getPlanId and the selection stored by startPurchase; nothing is
            // registered if the presenter is not set.
            for (String sku : newPurchase.getSkus()) {
                Log.e(TAG, "Activating Purchase " + newPurchase.getOriginalJson());
                if (presenter != null) {
                    presenter.registerSubscription(newPurchase, BillingUtils.getPlanId(sku), selectedSku, selectedPosition, newPurchase.getPurchaseToken());
                }
            }
        }
    }

    @Override public void onBillingReady() {
        queryProducts();
    }

    @Override public void onPurchaseProcessed(Purchase purchase, SubscriptionException e) {
        // Consumes the purchase, shows the exception's message, clears SHOW_SUBSCRIPTION_FREE and
        // publishes TRUE to the review prompt before closing.
        billingManager.consumePurchase(purchase);
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        AppPreferences.requireInstance().putBoolean(PrefKey.SHOW_SUBSCRIPTION_FREE, false);
        ReviewPrompt.getInstance().publish(Boolean.TRUE);
        finish();
    }

    @Override public void hideLoader() {
        // Only a showing dialog is dismissed; an exception from dismiss is printed rather than
        // thrown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override public void showLoader(String message) {
        // Each call creates a new dialog and replaces the reference. The dialog ignores back
        // presses and outside taps, so only hideLoader closes it.
        loadingDialog = new LoadingDialog(message, this);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_subscription);
        // The Realm instance is kept in the field so onDestroy can close it; the presenter itself
        // is stored only through setPresenter.
        new SubscriptionPresenterImpl(this, new DataRepository(new LocalRepository(realm = Realm.getDefaultInstance()), new RemoteRepository()));
        setupClickListeners();
        // onSkuDetailsLoaded casts the pager adapter set by initSubscriptions, so that adapter
        // must be in place before store results arrive.
        initBilling();
        initSubscriptions();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Releases the billing connection and the Realm instance together with the activity.
        billingManager.destroy();
        realm.close();
    }

    @Override public void onSkuDetailsLoaded(BillingResult billingResult, List<SkuDetails> records) {
        // Non-empty results replace skuDetails and are appended as plans, and the indicator is
        // rebuilt for the new total; an empty result only shows an error dialog and keeps the
        // previous details.
        if (records.size() > 0) {
            skuDetails = records;
            SubscriptionPagerAdapter pages = (SubscriptionPagerAdapter) binding.viewPager.getAdapter();
            pages.addPlans(SubscriptionPlan.fromStore(records));
            setupIndicator(pages.getItemCount());
        } else {
            DialogUtils.showSingleButtonDialog(getString(R.string.error),
                    getString(R.string.failed_to_get_iap), this, null);
        }
    }

    @Override public void onRequestError(String message) {
        Log.e("SubscriptionPresenter", "MView Message: " + message);
        // Logs the presenter's message but shows the user a fixed text, then hides the loader.
        showError("An Error occurred whilst registering your subscription.  You Google Play Store purchase will be voided.  Please try again then.");
        hideLoader();
    }

    @Override public void onSessionExpired() {
        // An expired session only closes the screen.
        finish();

    }

    @Override public void onNoInternet() {
        showErrorDialog(getString(R.string.network_error_title), getString(R.string.network_error_body), null);

    }

    @Override public void showMessage(String title, int imageResId) {

    }

    @Override public void onTimeout() {
        showErrorDialog(getString(R.string.timeout_title), getString(R.string.timeout_body), null);

    }
}
