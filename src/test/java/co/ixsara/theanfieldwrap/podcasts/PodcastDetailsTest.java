/*
 * Checks the podcast details screen inside home for members, guests and subscribers, using the
 * PodcastScreens helpers to open home, open a podcast's details and poll until a view shows what
 * is expected. Groups of views are checked with the varargs visibility helpers, and started
 * activities are read off home's shadow. Some steps reach into the fragment by reflection, setting
 * its played flag and sending its Rx observer a stop, to raise the unlock dialog without real
 * playback. Others change the account on the server or through the repository, go back to the list
 * and reopen the details so the screen shows the change.
 */
package co.ixsara.theanfieldwrap.podcasts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.home.HomeActivity;
import co.ixsara.theanfieldwrap.login.LoginActivity;
import co.ixsara.theanfieldwrap.podcastDetails.PodcastDetailsFragment;
import co.ixsara.theanfieldwrap.signUp.SignUpActivity;
import co.ixsara.theanfieldwrap.utils.DateTimeUtils;

import io.reactivex.observers.DisposableObserver;

import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import review.ReviewPrompt;

public class PodcastDetailsTest extends PodcastScreens {

    /**
     * Each id is looked up in the front fragment's view; hidden below means GONE, so an INVISIBLE
     * view fails both helpers.
     */
    private void assertShown(int... ids) {
        for (int id : ids) assertEquals(View.VISIBLE, view(id).getVisibility());
    }

    private void assertHidden(int... ids) {
        for (int id : ids) assertEquals(View.GONE, view(id).getVisibility());
    }

    /**
     * Reads and removes home's next started intent; its from-guest flag must match whether the
     * stored account is a guest.
     */
    private String nextActivity() {
        Intent next = shadowOf(home).getNextStartedActivity();
        // A guest's login or sign-up is marked as coming from the guest account.
        assertEquals(isGuest(), next.getBooleanExtra(HomeActivity.BOOL_FROM_GUEST, false));
        return next.getComponent().getClassName();
    }

    private static boolean isGuest() {
        return AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT);
    }

    /** The screen's preview of a locked episode stops after the user pressed play. */
    private void previewStops(PodcastDetailsFragment details) {
        // The private field and the private getter are reached by name through reflection, so
        // renaming either breaks this helper at run time, not at compile time; the wait ends once
        // the latest dialog holds the unlock text view.
        ReflectionHelpers.setField(details, "wasPlayed", true);
        ReflectionHelpers.<DisposableObserver<String>>callInstanceMethod(details, "getRxObserver").onNext("RX_STOP");
        until(() -> dialog() != null && dialog().findViewById(R.id.txt_unlock_to_hear_more) != null);
    }

    /** Whether a thread of the details screen still waits for the player to be ready. */
    private static boolean waitingForPlayer() {
        // Scans the stack of every live thread for a frame named waitForPlayerReady, and is true
        // while any thread is inside it.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
            for (StackTraceElement frame : stack)
                if (frame.getMethodName().equals("waitForPlayerReady")) return true;
        return false;
    }

    @Test
    public void leavingBeforeThePlayerIsReadyEndsTheWaitForIt() throws Exception {
        member();
        open();
        details(0);
        view(R.id.img_play_podcast).performClick();
        // Tearing home down while play waits for the player must end that wait; the loop polls
        // every 50 ms for at most 3 seconds before the final check.
        controller.pause().stop().destroy();
        long end = System.currentTimeMillis() + 3000;
        while (waitingForPlayer() && System.currentTimeMillis() < end) Thread.sleep(50);
        assertFalse(waitingForPlayer());
    }

    @Test
    public void aNotificationOpensThePodcastById() {
        member();
        // The payload names type "podcast" and id "1003", and home built with it must end on that
        // podcast's details without a tap.
        Intent intent = new Intent().putExtra(HomeActivity.NOTIF_PAYLOAD, "{\"type\": \"podcast\", \"id\": \"1003\"}");
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        until(() -> front() instanceof PodcastDetailsFragment && front().getView() != null
                && text(view(R.id.txt_podcast_title)).equals("Transfer Window Special"));
        // The date goes through DateTimeUtils.formatDate, so the check follows the app's own
        // display format.
        assertEquals(DateTimeUtils.formatDate("2026-11-24 13:30:00"), text(view(R.id.txt_podcast_date)));
        assertEquals("21 mins", text(view(R.id.txt_podcast_listen_time)));
        assertEquals("2 tokens", text(view(R.id.txt_podcast_cost)));
        assertTrue(text(view(R.id.txt_podcast_details)).startsWith("Transfer Window Special. The panel"));
    }

    @Test
    public void aGuestGetsThePreviewWithLoginAndSignUp() {
        guest();
        open();
        PodcastDetailsFragment details = details(0);
        assertShown(R.id.txt_preview, R.id.ll_login_sign_up_container);
        // A guest sees no buying, subscribing, download or token balance views.
        assertHidden(R.id.ll_buy_episode, R.id.btn_how_to_subscribe, R.id.rl_download_container, R.id.cl_token_balance);
        view(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), nextActivity());
        view(R.id.btn_sign_up).performClick();
        assertEquals(SignUpActivity.class.getName(), nextActivity());

        // After the preview stops, buying from the unlock dialog also sends a guest to sign up.
        previewStops(details);
        dialog().findViewById(R.id.ll_buy_episode).performClick();
        assertEquals(SignUpActivity.class.getName(), nextActivity());
    }

    @Test
    public void othersGetThePreviewWithBuyingAndSubscribingAsTheFlagsSay() {
        member();
        open();
        details(0);
        assertShown(R.id.txt_preview, R.id.ll_buy_episode, R.id.btn_how_to_subscribe, R.id.img_locked);
        assertHidden(R.id.ll_login_sign_up_container, R.id.rl_download_container);
        assertEquals("2 tokens", text(view(R.id.txt_podcast_cost)));

        // The details already open keep the old flags; only after going back and reopening does
        // the subscribe button go, while buying stays.
        server().setFlags("NN");
        ReviewPrompt.getInstance().publish(true);
        view(R.id.ll_back).performClick();
        until(() -> front() instanceof PodcastsFragment && list(R.id.rv_podcasts).getChildCount() > 0);
        details(0);
        until(() -> view(R.id.btn_how_to_subscribe).getVisibility() == View.GONE);
        assertShown(R.id.ll_buy_episode);
    }

    @Test
    public void aSubscriberGetsNoLockAndADownloadOnceTheChangedSubscriptionIsChecked() {
        member();
        open();
        details(0);
        assertShown(R.id.txt_preview);
        // The subscription is activated through the repository while the details are open, so the
        // preview stays until the screen is left and reopened.
        await(repository.activeSubscription("Free month"));
        ReviewPrompt.getInstance().publish(true);
        view(R.id.ll_back).performClick();
        until(() -> front() instanceof PodcastsFragment && list(R.id.rv_podcasts).getChildCount() > 0);
        details(0);
        until(() -> text(view(R.id.txt_premium)).equals("Subscribed"));
        assertHidden(R.id.img_locked, R.id.cl_unlock_episode_container, R.id.txt_preview);
        assertShown(R.id.rl_download_container);
    }

    @Test
    public void tokensUnlockTheEpisodeAndTheBalanceFollows() {
        member();
        // Five tokens at a cost of 2 each leaves 5 - 2 = 3 after the purchase, the balance awaited
        // below.
        server().credit("jokop", 5);
        open();
        details(0);
        until(() -> text(view(R.id.txt_token_balance)).equals("5 tokens"));
        view(R.id.ll_buy_episode).performClick();
        assertEquals("Are you sure?", dialogTitle());
        dialog().findViewById(R.id.btn_yes).performClick();
        until(() -> text(view(R.id.txt_token_balance)).equals("3 tokens"));
        assertEquals("Purchased", text(view(R.id.txt_premium)));
        assertHidden(R.id.cl_unlock_episode_container, R.id.txt_preview);
        assertShown(R.id.rl_download_container);
    }

    @Test
    public void tooFewTokensOfferBuyingTokensFromTheUnlockDialogToo() {
        member();
        open();
        PodcastDetailsFragment details = details(0);
        previewStops(details);
        dialog().findViewById(R.id.ll_buy_episode).performClick();
        assertEquals("Are you sure?", dialogTitle());
        dialog().findViewById(R.id.btn_yes).performClick();
        // With no tokens credited, confirming ends in a "Not enough tokens" dialog, and the
        // preview and the buy button stay.
        until(() -> dialogTitle().equals("Not enough tokens"));
        assertShown(R.id.txt_preview, R.id.ll_buy_episode);
    }
}
