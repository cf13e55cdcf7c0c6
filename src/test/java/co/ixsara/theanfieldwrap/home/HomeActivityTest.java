package co.ixsara.theanfieldwrap.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.PodcastStateModel;
import co.ixsara.theanfieldwrap.data.responses.GuestUserResponse;
import co.ixsara.theanfieldwrap.data.source.RepositoryTestCase;
import co.ixsara.theanfieldwrap.login.LoginActivity;
import co.ixsara.theanfieldwrap.signUp.SignUpActivity;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeActivityTest extends RepositoryTestCase {

    private HomeActivity open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void aGuestSigningInOrUpIsMarkedAsComingFromTheGuestAccount() {
        GuestUserResponse guest = await(repository.registerGuestUser());
        repository.saveGuestUserDetails(guest.getUserName(), guest.getUserAuthToken());
        HomeActivity home = open();

        home.showSignIn();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra(HomeActivity.BOOL_FROM_GUEST, false));
        home.openSignUp();
        Intent signUp = shadowOf(home).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertTrue(signUp.getBooleanExtra(HomeActivity.BOOL_FROM_GUEST, false));
    }

    @Test
    public void anotherUsersDownloadsAndPlaybackStatesAreCleared() {
        Podcast podcast = new Podcast();
        podcast.setPostId(1001L);
        repository.savePodcast(podcast, "/podcast.wav");
        Realm.getDefaultInstance().executeTransaction(r -> r.insertOrUpdate(new PodcastStateModel(1001, 5000, 60000, 7)));
        shadowOf(Looper.getMainLooper()).idle();
        AppPreferences.requireInstance().putLong(PrefKey.PREV_LOGGED_IN_USER_ID, 7L);
        signUp("jo@kop.uk", "jokop");

        open();

        assertEquals(null, repository.getPodcastByIdLocal(1001L));
        assertEquals(0, Realm.getDefaultInstance().where(PodcastStateModel.class).findAll().size());
        assertEquals(AppPreferences.requireInstance().getLong(PrefKey.USER_ID), AppPreferences.requireInstance().getLong(PrefKey.PREV_LOGGED_IN_USER_ID));
    }

    @Test
    public void theBannerTellsOfALostConnection() {
        HomeActivity home = open();
        View banner = home.findViewById(R.id.ll_no_internet_header);
        assertFalse(banner.isShown());

        home.hideLoading2();
        assertTrue(banner.isShown());
        assertNotNull(banner.getAnimation());
    }
}
