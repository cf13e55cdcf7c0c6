package cast.framework.media;

/**
 * Stand-in for the cast framework's internal media-channel exception: the request needs a media
 * session and there is none.
 */
public final class RequestException extends Exception {

  public RequestException(String message) {
    super(message);
  }
}
