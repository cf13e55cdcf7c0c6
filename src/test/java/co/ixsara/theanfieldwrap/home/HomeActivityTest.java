/*
 * Starts the home screen with Robolectric after preparing an account and local data, then checks
 * where home goes next and what it clears. The open helpers set the activity up and idle the main
 * looper, so home's start-up work has run before anything is checked. One test shows that a guest
 * on home starts nothing, and that a new intent after signing up sends home on to the plans
 * screen. The other shows that opening home as a different user removes the earlier user's
 * downloaded podcast and playback states.
 */
package co.ixsara.theanfieldwrap.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.PodcastStateModel;
import co.ixsara.theanfieldwrap.data.responses.GuestUserResponse;
import co.ixsara.theanfieldwrap.data.source.RepositoryTestCase;
import co.ixsara.theanfieldwrap.freeSubscription.SubscriptionActivity;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeActivityTest extends RepositoryTestCase {

    private HomeActivity open() {
        return open(Robolectric.buildActivity(HomeActivity.class));
    }

    /**
     * Static and taking a controller, so a test can keep the controller and deliver a new intent
     * to the same activity later.
     */
    private static HomeActivity open(ActivityController<HomeActivity> controller) {
        HomeActivity home = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void aGuestWhoLogsInComesBackToTheirOwnAccount() {
        GuestUserResponse guest = await(repository.registerGuestUser());
        repository.saveGuestUserDetails(guest.getUserName(), guest.getUserAuthToken());
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        HomeActivity home = open(controller);
        // A guest stays on home: no activity is started.
        assertNull(shadowOf(home).peekNextStartedActivity());

        // The login screen logs the user in and brings home back.
        signUp("jo@kop.uk", "jokop");
        // newIntent hands the intent to the running home, as returning from login does; the stored
        // account is by now the full one signUp made.
        controller.newIntent(new Intent(app, HomeActivity.class));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherUsersDownloadsAndPlaybackStatesAreCleared() {
        Podcast podcast = new Podcast();
        podcast.setPostId(1001L);
        repository.savePodcast(podcast, "/podcast.wav");
        // Written in a Realm transaction, so the count below reads it back as stored.
        Realm.getDefaultInstance().executeTransaction(r -> r.insertOrUpdate(new PodcastStateModel(1001, 5000, 60000, 7)));
        shadowOf(Looper.getMainLooper()).idle();
        AppPreferences.requireInstance().putLong(PrefKey.PREV_LOGGED_IN_USER_ID, 7L);
        signUp("jo@kop.uk", "jokop");

        open();

        assertEquals(null, repository.getPodcastByIdLocal(1001L));
        assertEquals(0, Realm.getDefaultInstance().where(PodcastStateModel.class).findAll().size());
        // Home compares this stored id with the new account's, and once it has cleared the old
        // data both must be equal.
        assertEquals(AppPreferences.requireInstance().getLong(PrefKey.USER_ID), AppPreferences.requireInstance().getLong(PrefKey.PREV_LOGGED_IN_USER_ID));
    }
}
