package logging;

import android.util.Log;

/**
 * Debug logging of a message made of several parts.
 */
public class LogHelper {

    /**
     * Parts are joined with no separator; a null part appends "null".
     */
    public static void log(String tag, Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) message.append(part);
        Log.d(tag, message.toString());
    }
}
