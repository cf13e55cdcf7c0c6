/*
 * Drives the app screen by screen: run points the app's API client at a TawServer, then loops: it
 * lets the main looper run, renders the current activity and prints its text through show, then
 * builds the activity that the current one started. show draws the decor view into a bitmap for
 * the PNG, and printTexts walks the same view tree depth-first. The loop ends with the first
 * activity that starts nothing.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.ixsara.theanfieldwrap.networking.ApiClient;
import co.ixsara.theanfieldwrap.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import server.TawServer;

/**
 * The start command (see README): the host's part only. It starts the stand-in server, launches the
 * app's launcher activity on a Robolectric device, starts each activity the app asks for, and for
 * each screen it reaches writes a screenshot to target/screens/ and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void run() throws IOException {
        TawServer server = TawServer.start(0);
        ApiClient.setBaseUrl(server.url());
        // A fixed ANDROID_ID means any code that reads the device id sees the same value on every
        // run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "launcher-device");
        File screens = new File("target/screens");
        screens.mkdirs();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int screen = 1; activity != null; screen++) {
            // This advances the paused main looper by three seconds of virtual time, so messages
            // posted up to that far ahead run before the capture; anything posted later is not
            // seen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            show(activity, new File(screens, screen + "-" + activity.getClass().getSimpleName() + ".png"));
            // This takes the intent the shadow recorded; null means nothing was started and ends
            // the loop. If an activity starts several, only the first is followed.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // activityClass reads the intent's component, which an implicit intent lacks.
            activity = next == null ? null : Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Under the w360dp-h640dp-xhdpi qualifiers (two pixels per dp), this is about 720 × 1280
        // pixels. A zero size would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getName() + "  (" + png + ")");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // Both INVISIBLE and GONE views are skipped, along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and other TextView subclasses print their labels here too. Empty texts are left
        // out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
