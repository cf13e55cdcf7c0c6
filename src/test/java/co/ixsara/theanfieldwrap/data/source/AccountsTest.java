package co.ixsara.theanfieldwrap.data.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import co.ixsara.theanfieldwrap.data.Device;
import co.ixsara.theanfieldwrap.data.responses.GenericResponse;
import co.ixsara.theanfieldwrap.data.responses.GuestUserResponse;
import co.ixsara.theanfieldwrap.data.responses.LoginResponse;
import co.ixsara.theanfieldwrap.networking.ResponseObserver;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import retrofit2.HttpException;

public class AccountsTest extends RepositoryTestCase {
    private AppPreferences prefs() {
        return AppPreferences.requireInstance();
    }

    @Test
    public void guestIsRegisteredKeptAndServed() {
        GuestUserResponse guest = await(repository.registerGuestUser());
        repository.saveGuestUserDetails(guest.getUserName(), guest.getUserAuthToken());

        assertEquals(guest.getUserName(), prefs().getString(PrefKey.USERNAME));
        assertEquals(guest.getUserAuthToken(), prefs().getString(PrefKey.AUTH_TOKEN));
        assertTrue(prefs().getBoolean(PrefKey.IS_GUEST_ACCOUNT));
        assertTrue(await(repository.getPodcasts(1)).isSuccess());
    }

    @Test
    public void signUpTakesOnlyTheLastMailedCode() {
        assertTrue(await(repository.registerFullUser("jo@kop.uk", "jokop", "secret1", "Jo Kop", true, "UK", "L4 0TH")).isSuccess());
        String first = mailedCode("jo@kop.uk");
        assertFalse(await(repository.activateUser("jokop", "000000x")).isSuccess());
        assertTrue(await(repository.resendAuthCode("jo@kop.uk")).isSuccess());
        assertFalse(await(repository.activateUser("jokop", first)).isSuccess());
        assertTrue(await(repository.activateUser("jokop", mailedCode("jo@kop.uk"))).isSuccess());

        LoginResponse login = await(repository.login("jokop", "secret1"));
        repository.saveUserDetails(login.getUser(), login.getAuthToken());
        assertTrue(prefs().getBoolean(PrefKey.LOGGED_IN));
        assertFalse(prefs().getBoolean(PrefKey.IS_GUEST_ACCOUNT));
        assertEquals("Jo", prefs().getString(PrefKey.FIRSTNAME));
        assertEquals(login.getAuthToken(), prefs().getString(PrefKey.AUTH_TOKEN));
    }

    @Test
    public void loginRefusesAWrongPasswordAndATakenNameIsReported() {
        signUp("jo@kop.uk", "jokop");
        LoginResponse refused = await(repository.login("jo@kop.uk", "wrong1"));
        assertFalse(refused.isSuccess());
        assertEquals("Incorrect email or password", refused.getMessage());

        assertFalse(await(repository.checkEmailAvailable("jo@kop.uk")).isSuccess());
        assertTrue(await(repository.checkEmailAvailable("ann@kop.uk")).isSuccess());
        assertFalse(await(repository.checkUsernameAvailable("jokop")).isSuccess());
        assertTrue(await(repository.checkUsernameAvailable("annkop")).isSuccess());
    }

    @Test
    public void guestBecomesAFullUserWithThePostcodeGiven() {
        GuestUserResponse guest = await(repository.registerGuestUser());
        repository.saveGuestUserDetails(guest.getUserName(), guest.getUserAuthToken());

        assertTrue(await(repository.convertGuestToFullUser("jo@kop.uk", "jokop", "secret1", "Jo", false, "UK", "L4 0TH")).isSuccess());
        assertTrue(await(repository.activateUser("jo@kop.uk", mailedCode("jo@kop.uk"))).isSuccess());
        assertTrue(await(repository.login("jokop", "secret1")).isSuccess());
    }

    @Test
    public void passwordIsResetWithTheMailedCode() {
        signUp("jo@kop.uk", "jokop");
        assertFalse(await(repository.requestPasswordReset("nobody@kop.uk")).isSuccess());
        assertTrue(await(repository.requestPasswordReset("jo@kop.uk")).isSuccess());

        assertTrue(await(repository.resetPassword("jo@kop.uk", mailedCode("jo@kop.uk"), "newpass1")).isSuccess());
        assertFalse(await(repository.login("jo@kop.uk", "secret1")).isSuccess());
        assertTrue(await(repository.login("jo@kop.uk", "newpass1")).isSuccess());
    }

    @Test
    public void profileEmailAndPasswordChange() {
        signUp("jo@kop.uk", "jokop");
        assertTrue(await(repository.updateUserDetails("Ann", "Field", "annfield")).isSuccess());
        assertFalse(await(repository.changePassword("wrong1", "secret2")).isSuccess());
        assertTrue(await(repository.changePassword("secret1", "secret2")).isSuccess());
        assertTrue(await(repository.updateUserEmail("ann@kop.uk", null)).isSuccess());

        LoginResponse login = await(repository.login("ann@kop.uk", "secret2"));
        assertTrue(login.isSuccess());
        assertEquals("Ann", login.getUser().getFirstName());
        assertEquals("annfield", login.getUser().getUsername());
    }

    @Test
    public void aFourthDeviceMustUnlinkOne() {
        signUp("jo@kop.uk", "jokop");
        setDevice("device-2");
        assertTrue(await(repository.login("jokop", "secret1")).isSuccess());
        setDevice("device-3");
        assertTrue(await(repository.login("jokop", "secret1")).isSuccess());
        setDevice("device-4");
        LoginResponse refused = await(repository.login("jokop", "secret1"));
        assertFalse(refused.isSuccess());
        List<Device> devices = refused.getDeviceList();
        assertEquals(3, devices.size());

        assertTrue(await(repository.unlinkDevice(refused.getAuthToken(), devices.get(0).getId())).isSuccess());
        LoginResponse login = await(repository.login("jokop", "secret1"));
        assertTrue(login.isSuccess());
        repository.saveUserDetails(login.getUser(), login.getAuthToken());
        assertEquals(3, await(repository.getActiveDevices()).getDevices().size());
    }

    @Test
    public void logoutEndsTheSessionThenClearsTheUser() {
        String token = signUp("jo@kop.uk", "jokop").getAuthToken();
        GenericResponse reply = await(repository.logout());
        assertTrue(reply.isSuccess());
        assertTrue(prefs().getBoolean(PrefKey.LOGGED_IN));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(prefs().getBoolean(PrefKey.LOGGED_IN));
        assertNull(prefs().getString(PrefKey.USERNAME));
        assertEquals(token, prefs().getString(PrefKey.AUTH_TOKEN));
        Throwable expired = failure(repository.getWallet());
        assertEquals(ResponseObserver.SESSION_EXPIRED, ((HttpException) expired).code());
    }
}
