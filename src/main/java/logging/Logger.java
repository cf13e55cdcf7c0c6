package logging;

import android.util.Log;

/**
 * Debug log of the player services: a tag and the parts of one message, written together.
 */
public final class Logger {

    /**
     * Only static use; never instantiated.
     */
    private Logger() {
    }

    /**
     * Parts are joined with no separator and written as one debug line.
     */
    public static void log(String tag, Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) message.append(part);
        Log.d(tag, message.toString());
    }
}
