package forgotpassword;

/**
 * A screen that tells the user the connection is gone.
 */
public interface NetworkView {

    /**
     * The connection is gone; the screen tells the user so.
     */
    void onNetworkLost();
}
