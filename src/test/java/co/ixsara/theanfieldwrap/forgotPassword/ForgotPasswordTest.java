/*
 * Walks ForgotPasswordActivity's three steps (email, mailed code, new password) against the
 * server, for an account signed up before each test with the password secret1. The current step is
 * read from the text of the step label, so onStep compares it with a string resource, and waitFor
 * polls until a step change has arrived from the server. Codes come from the mail output through
 * mailedCode, which gives the latest code sent to the address. Sign-up has already mailed an
 * activation code, so tests compare codes before and after to tell whether a new one was sent.
 * Field errors show in each PBInputField's txt_tooltip, server errors in the latest dialog's
 * description, and the Next button's alpha tells whether it looks enabled.
 */
package co.ixsara.theanfieldwrap.forgotPassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.customView.PBInputField;
import co.ixsara.theanfieldwrap.data.source.RepositoryTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ForgotPasswordTest extends RepositoryTestCase {
    private static final String EMAIL = "jo@kop.uk";
    private ActivityController<ForgotPasswordActivity> controller;
    private ForgotPasswordActivity activity;

    @Before
    public void openScreen() {
        signUp(EMAIL, "jokop");
        controller = Robolectric.buildActivity(ForgotPasswordActivity.class).setup();
        activity = controller.get();
        // The screen must show step 1 before any typing, or later onStep checks could see a label
        // that is not yet set.
        waitFor(() -> onStep(R.string.sign_up_step_1));
    }

    private boolean onStep(int label) {
        // Compares the label's text with the resource text, so a change to either string breaks
        // these checks.
        return activity.getString(label).equals(((TextView) activity.findViewById(R.id.txt_forgot_password_step)).getText().toString());
    }

    private void type(int field, String text) {
        ((PBInputField) activity.findViewById(field)).setText(text);
    }

    private void next() {
        activity.findViewById(R.id.btn_next).performClick();
    }

    private float nextAlpha() {
        return activity.findViewById(R.id.btn_next).getAlpha();
    }

    private void assertFieldError(int field, int message) {
        // The tooltip is looked up inside the field's own view, so errors on different fields are
        // told apart.
        TextView tooltip = activity.findViewById(field).findViewById(R.id.txt_tooltip);
        assertEquals(View.VISIBLE, tooltip.getVisibility());
        assertEquals(activity.getString(message), tooltip.getText().toString());
    }

    private String dialogMessage() {
        // Takes the latest dialog, so a dialog shown earlier in the same test would be read if no
        // new one appeared.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_description)).getText().toString();
    }

    private void toCodeStep() {
        type(R.id.pb_email, EMAIL);
        next();
        waitFor(() -> onStep(R.string.sign_up_step_2));
    }

    private void toPasswordStep(boolean rightCode) {
        toCodeStep();
        String code = mailedCode(EMAIL);
        // The wrong code is 999999 minus the right one, padded to six digits: 123456 gives 876543.
        // It can never equal the right code, since 999999 − x = x has no whole-number answer.
        type(R.id.pb_auth_code, rightCode ? code : String.format("%06d", 999999 - Integer.parseInt(code)));
        next();
        waitFor(() -> onStep(R.string.sign_up_step_3));
    }

    @Test
    public void theEmailStepSendsTheCodeOnlyForAKnownValidEmail() {
        // With the email field empty, Next is dimmed to 0.2.
        assertEquals(0.2f, nextAlpha(), 0f);
        int inputType = ((PBInputField) activity.findViewById(R.id.pb_email)).getEditText().getInputType();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, inputType);
        type(R.id.pb_email, "jo@kop");
        assertEquals(0.2f, nextAlpha(), 0f);
        // Next stays dimmed for the malformed address but still responds, checks the form locally
        // and shows the invalid-email error.
        next();
        assertFieldError(R.id.pb_email, R.string.invalid_email);

        type(R.id.pb_email, "nobody@kop.uk");
        // A well-formed address raises Next to full alpha, even though the server does not know
        // it.
        assertEquals(1f, nextAlpha(), 0f);
        next();
        assertEquals("No account has that email address", dialogMessage());
        // The server's refusal keeps the screen on step 1.
        assertTrue(onStep(R.string.sign_up_step_1));

        // The activation code from sign-up is recorded, so a different latest code afterwards
        // proves that a reset code was mailed.
        String activationCode = mailedCode(EMAIL);
        toCodeStep();
        assertNotEquals(activationCode, mailedCode(EMAIL));
    }

    @Test
    public void theCodeStepChecksTheFormOfTheCode() {
        toCodeStep();
        // A code with a space fails the local form check, so the request never reaches the server
        // and the step does not change.
        type(R.id.pb_auth_code, "12 34");
        assertEquals(0.2f, nextAlpha(), 0f);
        next();
        assertFieldError(R.id.pb_auth_code, R.string.invalid_auth_code);
        assertTrue(onStep(R.string.sign_up_step_2));

        type(R.id.pb_auth_code, mailedCode(EMAIL));
        next();
        waitFor(() -> onStep(R.string.sign_up_step_3));
    }

    @Test
    public void theNewPasswordIsSetWithTheCode() {
        toPasswordStep(true);
        type(R.id.pb_new_password, "newpass1");
        type(R.id.pb_confirm_password, "newpass2");
        next();
        // The mismatch is caught on the confirm field before anything is sent.
        assertFieldError(R.id.pb_confirm_password, R.string.password_no_match);

        type(R.id.pb_confirm_password, "newpass1");
        next();
        // The screen finishes only after the server accepts the new password.
        waitFor(activity::isFinishing);
        // The old password must stop working, not just the new one start working.
        assertFalse(await(repository.login(EMAIL, "secret1")).isSuccess());
        assertTrue(await(repository.login(EMAIL, "newpass1")).isSuccess());
    }

    @Test
    public void aRecreatedScreenStaysOnItsStepAndSetsThePassword() {
        toPasswordStep(true);
        // Recreating the activity must keep both the step and the code entered earlier, or setting
        // the password could not succeed.
        activity = controller.recreate().get();
        waitFor(() -> onStep(R.string.sign_up_step_3));
        type(R.id.pb_new_password, "newpass1");
        type(R.id.pb_confirm_password, "newpass1");
        next();
        waitFor(activity::isFinishing);
        assertTrue(await(repository.login(EMAIL, "newpass1")).isSuccess());
    }

    @Test
    public void aWrongCodeIsRefusedByTheServer() {
        // The wrong code passes step 2 because only its form is checked there, and the server
        // refuses it only at the password step.
        toPasswordStep(false);
        type(R.id.pb_new_password, "newpass1");
        type(R.id.pb_confirm_password, "newpass1");
        next();
        assertEquals("The code is incorrect", dialogMessage());
        assertFalse(activity.isFinishing());
        // The refused reset leaves the old password in force.
        assertTrue(await(repository.login(EMAIL, "secret1")).isSuccess());
    }

    @Test
    public void theCodeIsResentFromTheCodeStep() {
        toCodeStep();
        String first = mailedCode(EMAIL);
        View resend = activity.findViewById(R.id.btn_resend_code);
        assertEquals(View.VISIBLE, resend.getVisibility());
        // Resending shows a toast and mails a new code, while the screen stays on step 2.
        resend.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Password reset resent", ShadowToast.getTextOfLatestToast());
        assertNotEquals(first, mailedCode(EMAIL));
        assertTrue(onStep(R.string.sign_up_step_2));
    }

    @Test
    public void backMovesBetweenTheStepsAndClosesFromTheFirst() {
        toPasswordStep(true);
        // The on-screen back goes from step 3 to step 2, the system back from step 2 to step 1,
        // and a system back on step 1 finishes the activity.
        activity.findViewById(R.id.ll_back).performClick();
        waitFor(() -> onStep(R.string.sign_up_step_2));
        activity.onBackPressed();
        waitFor(() -> onStep(R.string.sign_up_step_1));
        // The resend button is INVISIBLE on step 1, so it keeps its place in the layout but cannot
        // be tapped.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_resend_code).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineTheBannerShowsAndNoCodeIsAskedFor() {
        // Removing the active network makes the screen report no connection instead of sending the
        // email.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String activationCode = mailedCode(EMAIL);
        type(R.id.pb_email, EMAIL);
        next();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_internet_header).getVisibility());
        // The latest mailed code is still the activation code, so no reset request reached the
        // server.
        assertEquals(activationCode, mailedCode(EMAIL));
        assertTrue(onStep(R.string.sign_up_step_1));
    }
}
