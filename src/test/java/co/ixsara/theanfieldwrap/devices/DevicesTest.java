/*
 * Drives DevicesActivity against the server that the test base starts in-process: it lists the
 * account's linked devices, unlinks one through a confirm dialog and refreshes, and a
 * LoginActivity refused at the device limit goes through the devices screen and back into a
 * retried login. Before each test an account jokop is registered and then activated with the code
 * read from the mail output. The device is whatever ANDROID_ID setDevice last wrote, and each
 * loginFrom links that id to the account on the server. Screens advance only as the main looper is
 * idled, and waitFor polls until the server's replies have reached the views.
 */
package co.ixsara.theanfieldwrap.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ixsara.theanfieldwrap.AppTestCase;
import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.customView.PBInputField;
import co.ixsara.theanfieldwrap.data.responses.LoginResponse;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;
import co.ixsara.theanfieldwrap.dialog.DeviceLimitDialog;
import co.ixsara.theanfieldwrap.home.HomeActivity;
import co.ixsara.theanfieldwrap.login.LoginActivity;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The devices screen, on its own and for a login refused at the device limit. */
public class DevicesTest extends AppTestCase {
    private DataRepository repository;
    private DevicesActivity devices;

    @Before
    public void signUp() {
        server();
        repository = new DataRepository(new LocalRepository(Realm.getDefaultInstance()), new RemoteRepository());
        await(repository.registerFullUser("jo@kop.uk", "jokop", "secret1", "Jo Kop", true, "UK", null));
        await(repository.activateUser("jokop", mailedCode("jo@kop.uk")));
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Logs in from this device, which the server then lists among the account's devices. */
    private LoginResponse loginFrom(String device) {
        setDevice(device);
        return await(repository.login("jokop", "secret1"));
    }

    private void open(Intent intent) {
        // setup takes the activity through create, start and resume; the idle that follows lets
        // its first load of the device list begin.
        devices = Robolectric.buildActivity(DevicesActivity.class, intent).setup().get();
        idle(300);
    }

    private RecyclerView list() {
        // Running the tasks that are already due first keeps the adapter and laid-out rows current
        // before they are read.
        idle(0);
        return devices.rvDevices;
    }

    private View row(int position, int id) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // reads only rows that are on screen.
        return list().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * The delete icon opens a confirm dialog, and only its yes button carries out the unlink.
     */
    private void unlink(int position) {
        row(position, R.id.img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
    }

    @Test
    public void listsRefreshesAndUnlinksAnyDeviceButThisOne() {
        loginFrom("device-2");
        // device-1 logs in last and its details are saved, so the screen treats device-1 as the
        // current device.
        LoginResponse here = loginFrom("device-1");
        repository.saveUserDetails(here.getUser(), here.getAuthToken());
        open(new Intent());

        waitFor(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == 2);
        // Listed in the order they were linked: device-2, then this one.
        assertEquals(View.VISIBLE, row(0, R.id.img_delete).getVisibility());
        // The current device's delete icon is INVISIBLE, not GONE, so the row keeps its layout
        // without offering an unlink.
        assertEquals(View.INVISIBLE, row(1, R.id.img_delete).getVisibility());
        assertEquals(View.VISIBLE, row(1, R.id.txt_current_device).getVisibility());

        // The view is kept before the unlink so that a tap on a row already leaving can be tried.
        View leaving = row(0, R.id.img_delete);
        unlink(0);
        waitFor(() -> list().getAdapter().getItemCount() == 1);
        // A tap on the row that is leaving does nothing.
        leaving.performClick();
        assertFalse(devices.isFinishing());

        // device-3 is linked on the server behind the screen's back, and then ANDROID_ID is set
        // back so that the screen still sees itself as device-1.
        loginFrom("device-3");
        setDevice("device-1");
        // Reads SwipeRefreshLayout's private mListener by reflection and calls it, as a
        // pull-to-refresh would, so this depends on that field name in the library.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(devices.srlDevices, "mListener");
        refresh.onRefresh();
        // After the refresh the list holds device-1 and the newly linked device-3.
        waitFor(() -> list().getAdapter().getItemCount() == 2);
    }

    @Test
    public void theDeviceLimitOpensTheDevicesAndUnlinkingOneRetriesTheLogin() {
        // Three linked devices put the account at its limit, so a login from device-4 is refused.
        loginFrom("device-1");
        loginFrom("device-2");
        loginFrom("device-3");
        setDevice("device-4");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((PBInputField) login.findViewById(R.id.pb_email)).setText("jo@kop.uk");
        ((PBInputField) login.findViewById(R.id.pb_password)).setText("secret1");
        View loginButton = login.findViewById(R.id.btn_login);
        loginButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DeviceLimitDialog);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_title)).getText().length() > 0);
        // The unlink button starts DevicesActivity by an intent, which the shadow captures as the
        // next started activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_unlink).performClick();

        Intent shown = shadowOf(login).getNextStartedActivity();
        assertEquals(DevicesActivity.class.getName(), shown.getComponent().getClassName());
        // Opened with that intent, the screen finishes with RESULT_OK after one unlink, while the
        // screen opened with a plain intent stays open.
        open(shown);
        assertEquals(3, list().getAdapter().getItemCount());
        unlink(0);
        waitFor(() -> devices.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(devices).getResultCode());

        // The test hands the result back to the login screen itself, which is what makes it retry
        // the login.
        shadowOf(login).receiveResult(shown, Activity.RESULT_OK, null);
        waitFor(() -> AppPreferences.requireInstance().getBoolean(PrefKey.LOGGED_IN));
        idle(1000);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Row 0 was the earliest linked device, device-1, so the retried login succeeds only
        // because that unlink freed a place.
        assertTrue(await(repository.getActiveDevices()).getDevices().stream().noneMatch(d -> d.getUniqueDeviceId().equals("device-1")));
    }
}
