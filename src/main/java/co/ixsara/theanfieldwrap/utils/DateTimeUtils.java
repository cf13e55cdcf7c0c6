package co.ixsara.theanfieldwrap.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateTimeUtils {
    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String SHOWN_FORMAT = "d MMM yyyy";

    /** A server date as the screens show it; text that is no date is shown as it is. */
    public static String formatDate(String serverDate) {
        if (serverDate == null) return "";
        try {
            // New formats on each call, because SimpleDateFormat is not thread-safe. Locale.UK
            // fixes the short month names.
            return new SimpleDateFormat(SHOWN_FORMAT, Locale.UK)
                    .format(new SimpleDateFormat(SERVER_FORMAT, Locale.UK).parse(serverDate));
        } catch (ParseException e) {
            return serverDate;
        }
    }

    /** A playback time in milliseconds as mm:ss, or h:mm:ss from an hour on. */
    public static String formatDuration(int ms) {
        int seconds = ms / 1000;
        int hours = seconds / 3600;
        // 3,725,000 ms gives "1:02:05" and 65,000 ms gives "01:05". Milliseconds below a whole
        // second are dropped.
        if (hours > 0) return String.format(Locale.UK, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        return String.format(Locale.UK, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
