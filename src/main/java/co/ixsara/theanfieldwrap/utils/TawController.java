package co.ixsara.theanfieldwrap.utils;

import android.content.Context;
import android.provider.Settings;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The app's session: which device this is, and which screen the user is on.
 */
public class TawController {
    private static Context context;

    /** Called once at start-up by the application. */
    public static void init(Context applicationContext) {
        context = applicationContext;
    }

    /** Names the screen in front, so that a crash report tells where the user was. */
    public static void setCurrentScreen(String screenTag) {
        // Each call overwrites the single "screen" key, so a report shows only the latest screen.
        FirebaseCrashlytics.getInstance().setCustomKey("screen", screenTag);
    }

    /** This device's id, as the server lists it among the user's devices. */
    public static String getDeviceId() {
        // init must run first; until then context is null and this throws NullPointerException.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
