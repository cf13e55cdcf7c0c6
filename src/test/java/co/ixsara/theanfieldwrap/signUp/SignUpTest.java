/*
 * Runs the sign-up screen through its three steps, names, then email, password and country, then
 * the mailed code, and checks that home opens with the new account stored. The repository built
 * before each test registers rival accounts and guests directly on the server, so the screen meets
 * taken names and emails. Helpers fill fields, click Next and read the step label and field
 * errors, and Next counts as enabled only at alpha 1. Further tests cover a recreated screen, a
 * guest conversion and the entry from login that starts at the code step.
 */
package co.ixsara.theanfieldwrap.signUp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import co.ixsara.theanfieldwrap.AppTestCase;
import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.customView.PBInputField;
import co.ixsara.theanfieldwrap.data.responses.GuestUserResponse;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;
import co.ixsara.theanfieldwrap.home.HomeActivity;
import co.ixsara.theanfieldwrap.login.LoginActivity;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

/** The three steps of sign-up through the sign-up screen, against the stand-in server. */
public class SignUpTest extends AppTestCase {
    private DataRepository repository;
    private SignUpActivity signUp;

    @Before
    public void startServer() {
        server();
        // Uses the default Realm and a RemoteRepository, the same stores the screen works on.
        repository = new DataRepository(new LocalRepository(Realm.getDefaultInstance()), new RemoteRepository());
    }

    private void open(Intent intent) {
        signUp = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        idle(0);
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private PBInputField field(int id) {
        return signUp.findViewById(id);
    }

    private String error(int id) {
        TextView tooltip = field(id).findViewById(R.id.txt_tooltip);
        // Null while the tooltip is hidden; callers put the expected string first so that a null
        // result compares as false.
        return tooltip.getVisibility() == View.VISIBLE ? tooltip.getText().toString() : null;
    }

    private boolean nextEnabled() {
        // Only the alpha is checked, since Next may still accept clicks while dimmed.
        return signUp.btnNext.getAlpha() == 1f;
    }

    private void next() {
        signUp.btnNext.performClick();
        idle(0);
    }

    private String step() {
        return signUp.txtRegStep.getText().toString();
    }

    private void names(String userName) {
        field(R.id.pb_first_name).setText("Jo");
        field(R.id.pb_last_name).setText("Kop");
        field(R.id.pb_user_name).setText(userName);
    }

    /** Fills the second step; the country comes from the picker, which opens on the device's country. */
    private void emailPasswordCountry(String email) {
        // The picker opens from a click on the inner edit text and fills the country of the
        // default locale.
        field(R.id.pb_country).getEditText().performClick();
        idle(300);
        assertEquals(View.VISIBLE, signUp.countriesPicker.getVisibility());
        assertEquals(Locale.getDefault().getDisplayCountry(), field(R.id.pb_country).getText());
        field(R.id.pb_password).setText("secret1");
        field(R.id.pb_email).setText(email);
    }

    /** Registers through the first two steps, up to the code step. */
    private void register(String userName, String email) {
        names(userName);
        waitFor(this::nextEnabled);
        next();
        emailPasswordCountry(email);
        waitFor(this::nextEnabled);
        next();
        // The third step shows only after the server accepts the second, so its label is awaited.
        waitFor(() -> step().equals(signUp.getString(R.string.sign_up_step_3)));
    }

    private void enterCode(String code) {
        field(R.id.pb_auth_code).setText(code);
        next();
    }

    private void assertHomeOpensFor(String userName) {
        waitFor(() -> signUp.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        AppPreferences prefs = AppPreferences.requireInstance();
        assertEquals(userName, prefs.getString(PrefKey.USERNAME));
        // Besides the user name, auth level 3 and a non-guest flag must be stored.
        assertEquals(3, prefs.getInt(PrefKey.AUTH_LEVEL));
        assertFalse(prefs.getBoolean(PrefKey.IS_GUEST_ACCOUNT));
    }

    @Test
    public void signsUpThroughTheThreeStepsAndOpensHome() {
        await(repository.registerFullUser("ann@kop.uk", "annkop", "secret1", "Ann Kop", true, "UK", null));
        open(new Intent());
        assertEquals(signUp.getString(R.string.sign_up_step_1), step());
        names("annkop");
        waitFor(() -> signUp.getString(R.string.user_name_unavailable).equals(error(R.id.pb_user_name)));
        assertFalse(nextEnabled());

        register("jokop", "jo@kop.uk");
        String mailed = mailedCode("jo@kop.uk");
        // Picks a code sure to differ from the mailed one: 654321 if the mail holds 123456,
        // otherwise 123456.
        enterCode(mailed.equals("123456") ? "654321" : "123456");
        waitFor(() -> signUp.getString(R.string.incorrect_auth_code).equals(error(R.id.pb_auth_code)));

        signUp.btnResendCode.performClick();
        waitFor(() -> signUp.getString(R.string.auth_code_sent).equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from the mail again after the resend.
        enterCode(mailedCode("jo@kop.uk"));
        assertHomeOpensFor("jokop");
    }

    @Test
    public void anInvalidEmailKeepsNextDisabled() {
        open(new Intent());
        names("jokop");
        waitFor(this::nextEnabled);
        next();

        emailPasswordCountry("jo@kop");
        // jo@kop fails the email format, so Next stays dimmed; a click anyway keeps step 2 and
        // shows invalid_email.
        idle(100);
        assertFalse(nextEnabled());
        next();
        assertEquals(signUp.getString(R.string.sign_up_step_2), step());
        assertEquals(signUp.getString(R.string.invalid_email), error(R.id.pb_email));
    }

    @Test
    public void anEmailChangedToATakenOneDoesNotMoveOn() {
        await(repository.registerFullUser("ann@kop.uk", "annkop", "secret1", "Ann Kop", true, "UK", null));
        open(new Intent());
        names("jokop");
        waitFor(this::nextEnabled);
        next();
        emailPasswordCountry("jo@kop.uk");
        waitFor(this::nextEnabled);

        // The email is changed to a taken one after Next was enabled. The click must not disable
        // the button, and the reply shows email_unavailable while step 2 stays.
        field(R.id.pb_email).setText("ann@kop.uk");
        signUp.btnNext.performClick();
        assertTrue(signUp.btnNext.isEnabled());
        waitFor(() -> signUp.getString(R.string.email_unavailable).equals(error(R.id.pb_email)));
        assertEquals(signUp.getString(R.string.sign_up_step_2), step());
    }

    @Test
    public void aRecreatedScreenStaysOnItsStepAndKeepsTheNames() {
        ActivityController<SignUpActivity> controller = Robolectric.buildActivity(SignUpActivity.class, new Intent()).setup();
        signUp = controller.get();
        idle(0);
        names("jokop");
        waitFor(this::nextEnabled);
        next();

        // recreate rebuilds the activity, so both the step and the names typed before must survive
        // for the sign-up to finish as jokop.
        signUp = controller.recreate().get();
        idle(0);
        assertEquals(signUp.getString(R.string.sign_up_step_2), step());
        emailPasswordCountry("jo@kop.uk");
        waitFor(this::nextEnabled);
        next();
        waitFor(() -> step().equals(signUp.getString(R.string.sign_up_step_3)));
        enterCode(mailedCode("jo@kop.uk"));
        assertHomeOpensFor("jokop");
    }

    @Test
    public void aGuestAccountIsConvertedInstead() {
        GuestUserResponse guest = await(repository.registerGuestUser());
        repository.saveGuestUserDetails(guest.getUserName(), guest.getUserAuthToken());
        // BOOL_FROM_GUEST makes the screen convert the saved guest account.
        open(new Intent().putExtra("BOOL_FROM_GUEST", true));

        register("jokop", "jo@kop.uk");
        enterCode(mailedCode("jo@kop.uk"));
        assertHomeOpensFor("jokop");
        // The guest account itself became jokop, so its guest name is free again.
        assertTrue(await(repository.checkUsernameAvailable(guest.getUserName())).isSuccess());
    }

    @Test
    public void fromLoginItStartsAtTheCodeStepAndGoesBackToLogin() {
        await(repository.registerFullUser("jo@kop.uk", "jokop", "secret1", "Jo Kop", true, "UK", null));
        // FROM_LOGIN, with the email of an existing account, starts at the code step with the
        // resend button shown.
        open(new Intent().putExtra("FROM_LOGIN", true).putExtra("STRING_USER_EMAIL", "jo@kop.uk"));
        assertEquals(signUp.getString(R.string.sign_up_step_3), step());
        assertEquals(View.VISIBLE, signUp.btnResendCode.getVisibility());

        enterCode(mailedCode("jo@kop.uk"));
        waitFor(() -> signUp.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        // After the code is verified, login returns a user with auth level at least 3.
        assertTrue(await(repository.login("jo@kop.uk", "secret1")).getUser().getAuthLevel() >= 3);
    }
}
