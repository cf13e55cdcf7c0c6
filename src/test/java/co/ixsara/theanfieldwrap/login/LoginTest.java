/*
 * Exercises the login screen through a DataRepository built on the default Realm and a
 * RemoteRepository. Each test starts from a fresh LoginActivity, registers accounts through the
 * repository, types into the activity's fields and presses its buttons, then reads the outcome
 * from the latest dialog, the next started activity and the app's preferences. The checks cover
 * dimming and enabling the button, a failed then a successful login, empty and offline input, an
 * account still waiting for its code, and skipping as a guest.
 */
package co.ixsara.theanfieldwrap.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import co.ixsara.theanfieldwrap.AppTestCase;
import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;
import co.ixsara.theanfieldwrap.home.HomeActivity;
import co.ixsara.theanfieldwrap.signUp.SignUpActivity;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Logging in and going on as a guest, through the login screen, against the stand-in server. */
public class LoginTest extends AppTestCase {
    private DataRepository repository;
    private LoginActivity login;

    @Before
    public void openLogin() {
        server();
        repository = new DataRepository(new LocalRepository(Realm.getDefaultInstance()), new RemoteRepository());
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** A user who signed up with this email and the password "secret1". */
    private void registered(String email, boolean activated) {
        await(repository.registerFullUser(email, email.replace("@", "-"), "secret1", "Jo Kop", true, "UK", null));
        if (activated) await(repository.activateUser(email, mailedCode(email)));
    }

    /**
     * Both fields are set before each click, so a second call replaces what the first one typed.
     */
    private void logIn(String email, String password) {
        login.pbEmail.setText(email);
        login.pbPassword.setText(password);
        login.btnLogin.performClick();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call gives the activity
     * started after the last one read, or null.
     */
    private Intent next() {
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Package-visible so other tests of this package can read dialogs the same way; it throws
     * NullPointerException when no dialog has been shown.
     */
    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_description)).getText().toString();
    }

    @Test
    public void logsInAfterAWrongPasswordAndOpensHome() {
        registered("jo@kop.uk", true);
        login.pbEmail.setText("jo@kop.uk");
        assertTrue(login.pbEmail.getEditText().getTextSize() > 0);
        // With only the email typed the button stays at 0.2 alpha; it turns fully opaque once the
        // password is filled too.
        assertEquals(0.2f, login.btnLogin.getAlpha(), 0);
        login.pbPassword.setText("secret1");
        assertTrue(login.pbPassword.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(login.pbEmail.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(1f, login.btnLogin.getAlpha(), 0);

        logIn("jo@kop.uk", "wrong12");
        // The button is disabled while the request runs and is enabled again once the error dialog
        // is up.
        assertFalse(login.btnLogin.isEnabled());
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Incorrect email or password", dialogMessage());
        assertTrue(login.btnLogin.isEnabled());

        logIn("jo@kop.uk", "secret1");
        waitFor(() -> AppPreferences.requireInstance().getBoolean(PrefKey.LOGGED_IN));
        // On success the button's text is cleared and home starts only after a delay: nothing is
        // queued at once, and the intent is there after one second of looper time.
        assertEquals("", login.btnLogin.getText().toString());
        assertNull(next());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(3, AppPreferences.requireInstance().getInt(PrefKey.AUTH_LEVEL));
    }

    @Test
    public void anUnderlineColourGivenByItsResourceIsShownAgainAfterAnError() {
        // The colour is passed as a resource id, so after the error is reset the underline must
        // show the resolved colour, not the raw id.
        login.pbEmail.setUnderlineColor(R.color.grey_text);
        login.pbEmail.showError("Invalid");
        login.pbEmail.resetErrorState();
        View underline = login.pbEmail.findViewById(R.id.underline);
        assertEquals(login.getColor(R.color.grey_text), ((ColorDrawable) underline.getBackground()).getColor());
    }

    @Test
    public void emptyFieldsStayDimmedAndSendNothing() {
        login.btnLogin.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // An empty form stays dimmed yet enabled, shows the invalid email tooltip, and neither
        // opens a dialog nor starts an activity.
        assertEquals(0.2f, login.btnLogin.getAlpha(), 0);
        assertTrue(login.btnLogin.isEnabled());
        assertEquals(login.getString(R.string.invalid_email), ((TextView) login.pbEmail.findViewById(R.id.txt_tooltip)).getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(next());
    }

    @Test
    public void offlineShowsTheBannerAndSendsNothing() {
        registered("jo@kop.uk", true);
        // A null active network makes the screen treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        logIn("jo@kop.uk", "secret1");
        // Half a second of looper time lets the click's posted work run; the banner then shows,
        // the button is usable again and no login is stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(View.VISIBLE, login.llNoInternetHeader.getVisibility());
        assertTrue(login.btnLogin.isEnabled());
        assertFalse(AppPreferences.requireInstance().getBoolean(PrefKey.LOGGED_IN));
    }

    @Test
    public void anAccountNotYetActivatedGoesToTheCodeStep() {
        registered("jo@kop.uk", false);

        logIn("jo@kop.uk", "secret1");
        waitFor(() -> login.isFinishing());

        // The intent carries FROM_LOGIN as true and the typed email under STRING_USER_EMAIL for
        // the sign-up screen.
        Intent intent = next();
        assertEquals(SignUpActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("FROM_LOGIN", false));
        assertEquals("jo@kop.uk", intent.getStringExtra("STRING_USER_EMAIL"));
    }

    @Test
    public void skipCreatesAndKeepsAGuestAccount() {
        login.btnSkip.performClick();
        waitFor(() -> login.isFinishing());

        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        AppPreferences prefs = AppPreferences.requireInstance();
        assertTrue(prefs.getBoolean(PrefKey.IS_GUEST_ACCOUNT));
        assertTrue(prefs.getString(PrefKey.USERNAME).startsWith("guest-"));
        // A guest's username begins with "guest-" and its auth token is 32 characters long.
        assertEquals(32, prefs.getString(PrefKey.AUTH_TOKEN).length());
    }
}
