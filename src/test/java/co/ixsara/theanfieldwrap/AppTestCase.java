package co.ixsara.theanfieldwrap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import co.ixsara.theanfieldwrap.networking.ApiClient;
import co.ixsara.theanfieldwrap.utils.AppPreferences;

import io.reactivex.Observable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.TawServer;

/**
 * The app as Robolectric starts it for each test, on a device with an id, and the stand-in server
 * when a test asks for it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected Application app;
    private TawServer server;
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        // The process-wide preferences belong to this test's application.
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
        // getInstance builds a new instance bound to this test's application, since the static
        // field was just cleared.
        AppPreferences.getInstance(app);
        // Every test starts as "device-1"; tests that switch devices call setDevice again.
        setDevice("device-1");
        // The stand-in server prints its emails; a test reads them as the user would.
        System.setOut(new PrintStream(console, true) {
            @Override
            public void write(byte[] buf, int off, int len) {
                super.write(buf, off, len);
                // The captured output is echoed to the real stdout so it still shows in the test
                // log.
                stdout.write(buf, off, len);
            }
        });
    }

    @After
    public void stopServer() {
        // Standard output is restored first so a failing server stop does not leave it captured.
        System.setOut(stdout);
        if (server != null) server.stop();
    }

    protected void setDevice(String androidId) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
    }

    /** The last code the server mailed to this address. */
    protected String mailedCode(String email) {
        // The address is quoted so its dots match literally; the loop keeps the last match, and
        // null means nothing was mailed there.
        Matcher matcher = Pattern.compile("\\[mail to " + Pattern.quote(email) + "\\] .*code (\\d+)").matcher(console.toString());
        String code = null;
        while (matcher.find()) code = matcher.group(1);
        return code;
    }

    /** The stand-in server, started in-process, with the app pointed at it. */
    protected TawServer server() {
        if (server == null) {
            // Port 0 takes any free port; the app is pointed at it once, on first use in a test.
            server = TawServer.start(0);
            ApiClient.setBaseUrl(server.url());
        }
        return server;
    }

    /** Runs the main looper until the condition holds, as the app's screens would wait. */
    protected static void waitFor(BooleanSupplier condition) {
        // The limit is 10 seconds of wall time, not looper time, because server calls run on other
        // threads.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives background threads time to post their results.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The reply of a server call, delivered on the main thread; a failed call throws. */
    protected static <T> T await(Observable<T> call) {
        Object outcome = outcome(call);
        // The server's error becomes the cause, so the failing test shows it.
        if (outcome instanceof Throwable) throw new AssertionError((Throwable) outcome);
        @SuppressWarnings("unchecked") T reply = (T) outcome;
        return reply;
    }

    /** How a server call that must fail failed. */
    protected static Throwable failure(Observable<?> call) {
        Object outcome = outcome(call);
        if (outcome instanceof Throwable) return (Throwable) outcome;
        throw new AssertionError("the call did not fail");
    }

    private static Object outcome(Observable<?> call) {
        AtomicReference<Object> outcome = new AtomicReference<>();
        // Reply and error share one slot; the wait ends at the first of either, and a later
        // emission would overwrite it.
        call.subscribe(outcome::set, outcome::set);
        waitFor(() -> outcome.get() != null);
        return outcome.get();
    }
}
