package co.ixsara.theanfieldwrap.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * The app's session: which device this is.
 */
public class TawController {
    private static Context context;

    /** Called once at start-up by the application. */
    public static void init(Context applicationContext) {
        context = applicationContext;
    }

    /** This device's id, as the server lists it among the user's devices. */
    public static String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
