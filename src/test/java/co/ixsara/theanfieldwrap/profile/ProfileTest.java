/*
 * Exercises the profile tab of the home screen and the account, settings, device and help screens
 * it opens; each test first signs up a user or registers a guest, then drives views by id. The
 * helpers all read from whatever fragment sits in fl_frag_container at that moment, so each lookup
 * sees the screen on top. Clicks advance the main looper by 600 ms so that navigation and replies
 * can land, and waitFor polls where a reply may take longer. Changes on the server, such as a
 * subscription or a logout, are made through the repository between visits to check that the
 * screen reads them again.
 */
package co.ixsara.theanfieldwrap.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.accountDetails.AccountDetailsFragment;
import co.ixsara.theanfieldwrap.customView.PBInputField;
import co.ixsara.theanfieldwrap.data.responses.GuestUserResponse;
import co.ixsara.theanfieldwrap.data.source.RepositoryTestCase;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;
import co.ixsara.theanfieldwrap.devices.DevicesActivity;
import co.ixsara.theanfieldwrap.home.HomeActivity;
import co.ixsara.theanfieldwrap.settings.SettingsFragment;
import co.ixsara.theanfieldwrap.signUp.SignUpActivity;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;
import co.ixsara.theanfieldwrap.walkthrough.WalkthroughActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The profile tab and the account screens it opens, in the home screen, against the stand-in server. */
public class ProfileTest extends RepositoryTestCase {
    /**
     * Kept so a test can take the same home activity through pause, stop, start and resume.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    /**
     * Runs main-looper tasks due within the next ms milliseconds; idle(0) runs only what is
     * already due.
     */
    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void openHome() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // The home screen's own requests are answered before a test changes the server.
        waitFor(() -> AppPreferences.requireInstance().getString(PrefKey.USER_SETTINGS) != null);
        idle(100);
    }

    private void openProfile() {
        // Opening the tab is a click on the header icon, and idle(0) runs the fragment transaction
        // this posts.
        home.findViewById(R.id.img_profile).performClick();
        idle(0);
    }

    private Fragment front() {
        // Null before any fragment is added, in which case view and text fail.
        return home.getSupportFragmentManager().findFragmentById(R.id.fl_frag_container);
    }

    private View view(int id) {
        return front().requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Each click advances the looper by 600 ms, so posted navigation has run before the next
     * assertion.
     */
    private void click(int id) {
        view(id).performClick();
        idle(600);
    }

    /**
     * Puts text straight into a PBInputField, with no click or focus first.
     */
    private void type(int id, String text) {
        ((PBInputField) view(id)).setText(text);
    }

    /**
     * Reads the tooltip inside the field that carries its error message; the text is returned even
     * when the tooltip is hidden.
     */
    private String error(int id) {
        return ((TextView) view(id).findViewById(R.id.txt_tooltip)).getText().toString();
    }

    private String started() {
        // Consumes the next started intent, so two calls in a row see two different launches.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aGuestIsAskedToCreateAnAccount() {
        // The guest is made through the repository, so the profile shows the guest name and hides
        // the account details row.
        GuestUserResponse guest = await(repository.registerGuestUser());
        repository.saveGuestUserDetails(guest.getUserName(), guest.getUserAuthToken());
        openHome();
        openProfile();

        assertEquals(home.getString(R.string.guest_account), text(R.id.txt_user_full_name));
        assertEquals(View.GONE, view(R.id.ll_account_details).getVisibility());
        click(R.id.btn_create_account);
        assertEquals(SignUpActivity.class.getName(), started());
    }

    @Test
    public void theSubscriptionIsCheckedAgainOnEachVisit() {
        signUp("jo@kop.uk", "jokop");
        openHome();
        openProfile();
        assertEquals("Jo Kop", text(R.id.txt_user_full_name));
        idle(600);
        waitFor(() -> view(R.id.btn_how_to_subscribe).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.ll_subscription_level_container).getVisibility());

        // Made through the repository, so only a new fetch by the screen can show it.
        await(repository.activeSubscription("Audio trial"));
        openProfile();
        idle(600);
        waitFor(() -> text(R.id.txt_subscription_level).equals(home.getString(R.string.sub_level_audio)));
        assertEquals(View.GONE, view(R.id.btn_how_to_subscribe).getVisibility());
    }

    @Test
    public void theRowsOpenTheirScreensAndTheBannerTheNotificationSettings() {
        signUp("jo@kop.uk", "jokop");
        // Notifications are turned off before the home screen opens, so the banner about them must
        // show.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        openHome();
        openProfile();

        click(R.id.ll_account_details);
        assertTrue(front() instanceof AccountDetailsFragment);
        // navigateBack returns to the profile so the next row can be clicked.
        home.navigateBack();
        idle(0);
        click(R.id.ll_settings);
        assertTrue(front() instanceof SettingsFragment);
        home.navigateBack();
        idle(0);
        click(R.id.ll_device_management);
        assertEquals(DevicesActivity.class.getName(), started());
        click(R.id.ll_need_help);
        // The help row opens a view intent with the help page as its data.
        assertEquals("https://docs.example/", shadowOf(home).getNextStartedActivity().getDataString());
        assertEquals(View.VISIBLE, view(R.id.cl_notifications_disabled).getVisibility());
        click(R.id.cl_notifications_disabled);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void aSessionLoggedOutHereOrForgottenByTheServerLeadsToTheWalkthrough() {
        signUp("jo@kop.uk", "jokop");
        AppPreferences.requireInstance().logout();
        openHome();
        openProfile();
        idle(600);
        assertTrue(home.isFinishing());
        assertEquals(WalkthroughActivity.class.getName(), started());

        signUp("ann@kop.uk", "annkop");
        openHome();
        // A separate RemoteRepository ends the session on the server outside the screen; the
        // profile visit afterwards must notice this and clear LOGGED_IN.
        await(new RemoteRepository().logout());
        openProfile();
        idle(600);
        waitFor(() -> home.isFinishing());
        assertEquals(WalkthroughActivity.class.getName(), started());
        assertFalse(AppPreferences.requireInstance().getBoolean(PrefKey.LOGGED_IN));

        signUp("max@kop.uk", "maxkop");
        openHome();
        openProfile();
        click(R.id.ll_account_details);
        // Here the session ends after the form has opened, so the save request is the first to
        // meet it.
        await(new RemoteRepository().logout());
        type(R.id.pb_edit_first_name, "Maxi");
        click(R.id.btn_save);
        waitFor(() -> home.isFinishing());
        assertEquals(WalkthroughActivity.class.getName(), started());
    }

    @Test
    public void theNamesAreSavedOnceTheUserNameIsFreeAndTheFormIsLockedOffline() {
        // Registering ann first makes the user name annkop taken.
        await(repository.registerFullUser("ann@kop.uk", "annkop", "secret1", "Ann Kop", true, "UK", null));
        signUp("jo@kop.uk", "jokop");
        openHome();
        openProfile();
        click(R.id.ll_account_details);
        // The full name Jo Kop is split so that Kop fills the last name.
        assertEquals("Kop", ((PBInputField) view(R.id.pb_edit_last_name)).getText());
        // Saving with nothing changed returns straight to the profile.
        click(R.id.btn_save);
        assertTrue(front() instanceof ProfileFragment);

        click(R.id.ll_account_details);
        type(R.id.pb_edit_user_name, "annkop");
        waitFor(() -> error(R.id.pb_edit_user_name).equals(home.getString(R.string.user_name_unavailable)));
        // An alpha of 0.2 marks Save as disabled while the user name is taken; it returns to 1
        // once both edits are accepted.
        assertEquals(0.2f, view(R.id.btn_save).getAlpha(), 0);
        type(R.id.pb_edit_first_name, "Joe");
        type(R.id.pb_edit_user_name, "joekop");
        waitFor(() -> view(R.id.btn_save).getAlpha() == 1f);
        click(R.id.btn_save);
        waitFor(() -> "joekop".equals(AppPreferences.requireInstance().getString(PrefKey.USERNAME)));
        idle(300);
        assertTrue(front() instanceof ProfileFragment);
        assertEquals("Joe", AppPreferences.requireInstance().getString(PrefKey.FIRSTNAME));
        // The new user name logs in with the password set at sign-up.
        assertTrue(await(repository.login("joekop", "secret1")).isSuccess());

        // With no active network the form is covered by input_stopper and the home screen shows
        // its no-internet header.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(R.id.ll_account_details);
        assertEquals(View.VISIBLE, view(R.id.input_stopper).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_no_internet_header).getVisibility());
    }

    @Test
    public void unsavedEditsStayWhenTheUserComesBackToTheApp() {
        signUp("jo@kop.uk", "jokop");
        openHome();
        openProfile();
        click(R.id.ll_account_details);
        type(R.id.pb_edit_first_name, "Joe");

        // The activity goes to the background and comes back without being recreated, so the typed
        // name must still be in the field.
        controller.pause().stop().start().resume();
        idle(600);
        assertEquals("Joe", ((PBInputField) view(R.id.pb_edit_first_name)).getText());
    }

    @Test
    public void theEmailIsChangedOnceTheNewOneIsFree() {
        await(repository.registerFullUser("ann@kop.uk", "annkop", "secret1", "Ann Kop", true, "UK", null));
        signUp("jo@kop.uk", "jokop");
        openHome();
        openProfile();
        click(R.id.ll_account_details);
        click(R.id.ll_edit_email);
        assertEquals("jo@kop.uk", ((PBInputField) view(R.id.pb_edit_email)).getText());

        type(R.id.pb_edit_email, "ann@kop.uk");
        // A taken email shows email_in_use while the user types.
        waitFor(() -> error(R.id.pb_edit_email).equals(home.getString(R.string.email_in_use)));
        // jo@kop has no domain suffix, so Save rejects it with invalid_email.
        type(R.id.pb_edit_email, "jo@kop");
        click(R.id.btn_save);
        assertEquals(home.getString(R.string.invalid_email), error(R.id.pb_edit_email));
        type(R.id.pb_edit_email, "new@kop.uk");
        waitFor(() -> view(R.id.btn_save).getAlpha() == 1f);
        click(R.id.btn_save);
        waitFor(() -> "new@kop.uk".equals(AppPreferences.requireInstance().getString(PrefKey.EMAIL)));
        idle(0);
        // After an email change the account details screen stays on top, unlike a name change,
        // which returns to the profile.
        assertTrue(front() instanceof AccountDetailsFragment);
        assertTrue(await(repository.login("new@kop.uk", "secret1")).isSuccess());
    }

    @Test
    public void thePasswordIsChangedOnceTheCurrentOneIsRight() {
        signUp("jo@kop.uk", "jokop");
        openHome();
        openProfile();
        click(R.id.ll_account_details);
        click(R.id.ll_edit_password);

        type(R.id.pb_current_password, "wrong12");
        // abc fails the rule for a new password before the confirmation is compared. Once secret2
        // passes, only the mismatch error is left.
        type(R.id.pb_new_password, "abc");
        type(R.id.pb_confirm_new_password, "secret3");
        click(R.id.btn_save);
        assertEquals(home.getString(R.string.invalid_password), error(R.id.pb_new_password));
        type(R.id.pb_new_password, "secret2");
        click(R.id.btn_save);
        assertEquals(home.getString(R.string.password_no_match), error(R.id.pb_confirm_new_password));
        type(R.id.pb_confirm_new_password, "secret2");
        // Save is enabled with all three fields valid on the device, even though the current
        // password is wrong; only the server rejects it.
        assertEquals(1f, view(R.id.btn_save).getAlpha(), 0);
        click(R.id.btn_save);
        waitFor(() -> error(R.id.pb_current_password).equals(home.getString(R.string.current_password_incorrect)));

        type(R.id.pb_current_password, "secret1");
        click(R.id.btn_save);
        waitFor(() -> front() instanceof AccountDetailsFragment);
        // The old password must stop working and the new one must log in.
        assertFalse(await(repository.login("jokop", "secret1")).isSuccess());
        assertTrue(await(repository.login("jokop", "secret2")).isSuccess());
    }
}
