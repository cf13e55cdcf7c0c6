/*
 * Checks the settings screen reached from the profile tab: notification toggles and how they
 * behave offline, the rows that open pages, and the logout flow. Each test starts from a signed-up
 * user on the home screen with the profile tab open; the @Before method sets this up once the
 * fetched user settings are stored. Notification rows are found by their shown name, while checks
 * on the stored copies use setting keys. The row named writing is checked under the key articles.
 */
package co.ixsara.theanfieldwrap.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.NotificationSetting;
import co.ixsara.theanfieldwrap.data.source.RepositoryTestCase;
import co.ixsara.theanfieldwrap.home.HomeActivity;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;
import co.ixsara.theanfieldwrap.walkthrough.WalkthroughActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The settings screen, opened from the profile tab, against the stand-in server. */
public class SettingsTest extends RepositoryTestCase {
    private HomeActivity home;

    @Before
    public void signUpAndOpenHome() {
        signUp("jo@kop.uk", "jokop");
        AppPreferences.requireInstance().setFlags("NY");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home screen stores the settings it fetches at start.
        waitFor(() -> AppPreferences.requireInstance().getString(PrefKey.USER_SETTINGS) != null);
        home.findViewById(R.id.img_profile).performClick();
        idle(0);
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private View view(int id) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fl_frag_container).requireView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle(300);
    }

    private RecyclerView list() {
        return (RecyclerView) view(R.id.rv_notification_settings);
    }

    private View row(String name) {
        // Scans only the attached children, so the row must be on screen; a name that is not found
        // fails the test.
        for (int i = 0; i < list().getChildCount(); i++) {
            View row = list().getChildAt(i);
            if (((TextView) row.findViewById(R.id.txt_setting_name)).getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no setting " + name);
    }

    /** The switch of the setting shown under this name: moved to the end when off. */
    private View toggle(String name) {
        return row(name).findViewById(R.id.switch_state);
    }

    /**
     * Turns an interrupt into a test failure, so callers need no throws clause.
     */
    private static void join(Thread thread) {
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private int stored(List<NotificationSetting> settings, String key) {
        // Returns the value stored under key; a missing key fails the test.
        for (NotificationSetting setting : settings) if (setting.getKey().equals(key)) return setting.getValue();
        throw new AssertionError("no setting " + key);
    }

    @Test
    public void aToggleIsKeptByTheServerAndReadBackOnTheNextVisit() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Offline, the list of 4 settings is dimmed to 0.4, and a tap leaves the writing switch at
        // translation 0.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(R.id.ll_settings);
        assertEquals(4, list().getAdapter().getItemCount());
        assertEquals(0.4f, list().getAlpha(), 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_no_internet_header).getVisibility());
        row("writing").performClick();
        idle(300);
        assertEquals(0f, toggle("writing").getTranslationX(), 0);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        home.navigateBack();
        idle(0);
        click(R.id.ll_settings);
        // Full alpha shows the settings have been loaded with the network up.
        waitFor(() -> list().getAlpha() == 1f);
        row("writing").performClick();
        // Toggling writing must set articles to 0 both in the preferences and on the server.
        waitFor(() -> stored(AppPreferences.requireInstance().getNotificationSettings(), "articles") == 0);
        assertEquals(0, stored(await(repository.getUserSettings()).getSettings(), "articles"));
        // The connection is lost while the screen is open: the system tells it on a thread of its own.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Thread callback = new Thread(() -> shadowOf(connectivity).getNetworkCallbacks().forEach(c -> c.onLost(null)));
        callback.start();
        join(callback);
        // Views change on the main thread only.
        assertEquals(1f, list().getAlpha(), 0);
        idle(0);
        // Once the posted work runs, the list is dimmed for the lost connection.
        assertEquals(0.4f, list().getAlpha(), 0);
        shadowOf(connectivity).setActiveNetworkInfo(network);

        home.navigateBack();
        idle(0);
        click(R.id.ll_settings);
        waitFor(() -> list().getAlpha() == 1f);
        idle(300);
        // On the next visit the writing switch is shifted, as read back from the server, while
        // podcasts stays at 0.
        assertTrue(toggle("writing").getTranslationX() > 0);
        assertEquals(0f, toggle("podcasts").getTranslationX(), 0);
    }

    @Test
    public void theRowsOpenTheirPagesAndShowTheVersion() {
        click(R.id.ll_settings);
        assertEquals(home.getString(R.string.version, "1.2.6"), ((TextView) view(R.id.txt_version_num)).getText().toString());
        // Each row must open a view intent for the page at the same index in pages.
        int[] rows = {R.id.ll_review_app, R.id.ll_terms, R.id.ll_privacy_policy, R.id.ll_delete_account, R.id.ll_subscription_app};
        String[] pages = {"market://details?id=co.ixsara.theanfieldwrap", home.getString(R.string.terms_url), home.getString(R.string.privacy_url),
                home.getString(R.string.delete_account_url), "https://play.google.com/store/account/subscriptions?package=" + home.getPackageName()};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            assertEquals(pages[i], shadowOf(home).getNextStartedActivity().getDataString());
        }
        click(R.id.ll_contact_us);
        // Contact us starts a chooser, so the mail intent sits inside it as EXTRA_INTENT.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.email_contact_us), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void loggingOutAfterConfirmationEndsTheSessionAndLeadsToTheWalkthrough() {
        click(R.id.ll_settings);
        click(R.id.ll_logout);
        // Confirms the logout in the dialog, which finishes home and starts the walkthrough at
        // once.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(home.isFinishing());
        assertEquals(WalkthroughActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The local flag and the server session are checked after a further 500 ms of looper time.
        idle(500);
        assertFalse(AppPreferences.requireInstance().getBoolean(PrefKey.LOGGED_IN));
        // Once the session has ended, a settings request fails with HTTP 401.
        assertEquals(401, ((retrofit2.HttpException) failure(repository.getUserSettings())).code());
    }
}
