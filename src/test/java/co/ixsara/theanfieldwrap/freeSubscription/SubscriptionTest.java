/*
 * Drives the plans screen that home opens for a freshly signed-up user, through Robolectric. The
 * setup signs up, starts home, waits until home has started an activity, checks it is the plans
 * screen and builds that screen from the same intent, so every test begins on the first page.
 * Tests then read the pager, its dots and the button of the page in view, press it, and check the
 * result in the app's preferences and with the server through the repository. The store is never
 * reached, so the paid plan's path is fed by calling the activity's billing callbacks directly.
 */
package co.ixsara.theanfieldwrap.freeSubscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.source.RepositoryTestCase;
import co.ixsara.theanfieldwrap.home.HomeActivity;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;
import co.ixsara.theanfieldwrap.utils.SubscriptionUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Collections;

import billing.PurchaseVerifier;

/** The plans home opens for a new user: a free plan taken, a paid one that only the store sells. */
public class SubscriptionTest extends RepositoryTestCase {
    /**
     * Built in the setup from the very intent home started, and read by every test.
     */
    private SubscriptionActivity plans;

    @Before
    public void openThePlansFromHome() {
        signUp("jo@kop.uk", "jokop");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home starts the plans screen after work of its own, so the setup polls until an intent
        // is queued; taking it at once could give null.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), intent.getComponent().getClassName());
        plans = Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().get();
        // Idling the main looper runs the posted work that fills the pager before any test reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewPager2 pager() {
        return plans.findViewById(R.id.view_pager);
    }

    /**
     * Counts the page indicator's items, which track the pager's pages: 2 with the free plans
     * only, 3 once the store lists a paid one.
     */
    private int dots() {
        return ((RecyclerView) plans.findViewById(R.id.indicator_list)).getAdapter().getItemCount();
    }

    /** The button of the page in view (the pager names its pages' fragments "f" and the position). */
    private TextView button() {
        // The tag follows the current item, so page 2 gives "f2"; requireView throws if that
        // page's fragment has no view yet, which is why tests idle the looper after moving the
        // pager.
        return plans.getSupportFragmentManager().findFragmentByTag("f" + pager().getCurrentItem()).requireView().findViewById(R.id.activeSubscriptionBtn);
    }

    /**
     * A premium episode at sub level 1, the kind the free plan is expected to open.
     */
    private static Podcast locked() {
        Podcast podcast = new Podcast();
        podcast.setPremium(true);
        podcast.setSubLevel(1);
        return podcast;
    }

    @Test
    public void aFreePlanIsActivatedAndOpensLockedPodcasts() {
        assertEquals(2, pager().getAdapter().getItemCount());
        assertEquals(2, dots());
        assertEquals("Free month", ((TextView) plans.findViewById(R.id.planTextView)).getText().toString());
        assertEquals("FREE FOR 1 Month ", button().getText().toString());
        // The episode is refused before the click, so the assertTrue below shows it is the click
        // that grants access.
        assertFalse(SubscriptionUtils.canAccessPodcast(AppPreferences.requireInstance().getSubscriptions(), locked()));

        button().performClick();
        // The screen finishes once activation has gone through; waiting for isFinishing ties the
        // checks below to that point.
        waitFor(plans::isFinishing);

        assertEquals(plans.getString(R.string.sub_level_skeleton), SubscriptionUtils.getSubscriptionLabel(AppPreferences.requireInstance().getSubscriptions(), plans));
        assertTrue(SubscriptionUtils.canAccessPodcast(AppPreferences.requireInstance().getSubscriptions(), locked()));
        // Afterwards the free plan's preference is false, and the server reports the subscription
        // as well.
        assertFalse(AppPreferences.requireInstance().getBoolean(PrefKey.SHOW_SUBSCRIPTION_FREE));
        assertTrue(await(repository.checkUserSubscription()).isSuccess());
    }

    @Test
    public void thePlansAreShownAgainAfterARotation() {
        // recreate() destroys and rebuilds the activity as a configuration change does, and the
        // plan's title must come back on the new instance.
        SubscriptionActivity rotated = Robolectric.buildActivity(SubscriptionActivity.class, plans.getIntent()).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Free month", ((TextView) rotated.findViewById(R.id.planTextView)).getText().toString());
    }

    @Test
    public void aPaidPlanIsNotBoughtWithoutTheStoreNorWithAPurchaseItDidNotSign() throws Exception {
        // No store answers here: the plans say so, and show only the free ones.
        assertEquals(plans.getString(R.string.failed_to_get_iap), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_description)).getText().toString());
        // A paid plan taken before the store has listed any is not to be had, and the plans say so again.
        Dialog none = ShadowDialog.getLatestDialog();
        // No plan has been listed yet, so this call must show a new dialog; assertNotSame compares
        // dialog instances, not their text.
        plans.startPurchase("taw_full_monthly", "paid", 30);
        assertNotSame(none, ShadowDialog.getLatestDialog());
        // The store's answer, had it given one: a plan at its price.
        SkuDetails full = new SkuDetails("{\"productId\":\"taw_full_monthly\",\"type\":\"subs\",\"price\":\"£4.99\",\"title\":\"Full access\"}");
        // An OK result with one SkuDetails adds a third page, which is why the pager can then move
        // to index 2.
        plans.onSkuDetailsLoaded(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), Collections.singletonList(full));
        // Passing false moves the pager at once, with no scroll animation to wait for.
        pager().setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, dots());
        assertEquals("BUY FOR £4.99", button().getText().toString());

        Dialog noStore = ShadowDialog.getLatestDialog();
        // The buy button still has no connected store behind it, so it ends in the same message,
        // in a new dialog.
        button().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(noStore, ShadowDialog.getLatestDialog());
        assertEquals(plans.getString(R.string.failed_to_get_iap), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_description)).getText().toString());

        // A purchase signed by any key but the store's is refused before the server hears of it.
        KeyPair other = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // A purchase of the listed product, signed below with a key pair generated for this test.
        String json = "{\"orderId\":\"GPA.1\",\"productId\":\"taw_full_monthly\",\"purchaseTime\":1,\"purchaseToken\":\"t\",\"purchaseState\":0}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(other.getPrivate());
        signer.update(json.getBytes());
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        // The signature is genuine for the generated key, so the refusal checked below comes from
        // the key it is checked against, not from a malformed signature.
        assertTrue(PurchaseVerifier.verifyPurchase(Base64.encodeToString(other.getPublic().getEncoded(), Base64.NO_WRAP), json, signature));
        plans.onPurchasesUpdated(Collections.singletonList(new Purchase(json, signature)));
        shadowOf(Looper.getMainLooper()).idle();

        // A refused purchase leaves the screen open, the server reports no subscription, and the
        // local subscriptions stay null or empty.
        assertFalse(plans.isFinishing());
        assertEquals("User is not currently subscribed", await(repository.checkUserSubscription()).getMessage());
        assertTrue(AppPreferences.requireInstance().getSubscriptions() == null || AppPreferences.requireInstance().getSubscriptions().isEmpty());
    }
}
