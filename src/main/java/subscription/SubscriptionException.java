package subscription;

/**
 * The outcome of registering a plan with the server, in the server's words.
 */
public class SubscriptionException extends Exception {
    /**
     * The message is the server's reply text, passed through as it is.
     */
    public SubscriptionException(String message) {
        super(message);
    }
}
