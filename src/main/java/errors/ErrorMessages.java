/*
 * Maps a download library error to the sentence shown to the user. Not-found, time-out and
 * no-network errors each get their own wording, and every other error falls back to a general
 * retry message.
 */
package errors;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;

/**
 * What the user is told when a download fails.
 */
public class ErrorMessages {

    public static String getMessage(Error error, Download download) {
        switch (error) {
            case HTTP_NOT_FOUND:
                return "The episode could not be found on the server.";
            case CONNECTION_TIMED_OUT:
                return "The server took too long to answer. Please try again.";
            case NO_NETWORK_CONNECTION:
                return "The episode could not be downloaded without an internet connection.";
            default:
                return "The episode could not be downloaded. Please try again.";
        }
    }
}
