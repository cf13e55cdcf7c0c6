/*
 * Tests where the splash screen sends each kind of user: with nothing saved it opens the
 * walkthrough, and with saved guest details or a signed-up subscriber it opens home. Each test
 * first sets up the saved state through the repository and preferences, then calls routed to build
 * the splash screen, run its pending work and get back the activity it started. The subscriber
 * test empties the stored subscriptions before routing, so the list filling again shows that the
 * splash screen fetched it anew.
 */
package co.ixsara.theanfieldwrap.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import co.ixsara.theanfieldwrap.data.responses.GuestUserResponse;
import co.ixsara.theanfieldwrap.data.source.RepositoryTestCase;
import co.ixsara.theanfieldwrap.home.HomeActivity;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.walkthrough.WalkthroughActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;

public class SplashActivityTest extends RepositoryTestCase {

    /**
     * Lets a full second of main-looper time pass, not just the tasks already due, so any delayed
     * routing runs. The splash screen must then be finishing, so routing both starts the next
     * screen and closes itself.
     */
    private Intent routed() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void aNewUserIsShownTheWalkthroughAndTheDeviceNameIsLogged() {
        assertEquals(WalkthroughActivity.class.getName(), routed().getComponent().getClassName());
        // The device name is logged off the test thread, so the test polls for any entry under
        // that tag instead of checking once.
        waitFor(() -> !ShadowLog.getLogsForTag("deviceName").isEmpty());
    }

    @Test
    public void aGuestGoesHome() {
        GuestUserResponse guest = await(repository.registerGuestUser());
        repository.saveGuestUserDetails(guest.getUserName(), guest.getUserAuthToken());

        assertEquals(HomeActivity.class.getName(), routed().getComponent().getClassName());
    }

    @Test
    public void aSubscriberGoesHomeWithTheSubscriptionRechecked() {
        signUp("jo@kop.uk", "jokop");
        await(repository.activeSubscription("Audio trial"));
        // Clearing the stored list after the trial is activated means the non-empty list below can
        // only come from a new fetch during routing.
        AppPreferences.requireInstance().setSubscriptions(new ArrayList<>());

        Intent home = routed();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        waitFor(() -> !AppPreferences.requireInstance().getSubscriptions().isEmpty());
        // These values come from the server's record for the trial activated above, so they change
        // if that fixture does.
        assertEquals(8, AppPreferences.requireInstance().getSubscriptions().get(0).getSubscriptionAuthLevel());
        assertEquals("NY", AppPreferences.requireInstance().getFlags());
    }
}
