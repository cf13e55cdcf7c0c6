package errors;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;

/**
 * What the user is told when a download fails.
 */
public class ErrorMessages {

    public static String getMessage(Error error, Download download) {
        if (error == Error.NO_NETWORK_CONNECTION) return "There is no connection. Please try again when you are online.";
        if (error == Error.CONNECTION_TIMED_OUT) return "The connection timed out. Please try again.";
        if (error == Error.HTTP_NOT_FOUND) return "The episode's file could not be found.";
        return "The episode could not be downloaded. Please try again.";
    }
}
