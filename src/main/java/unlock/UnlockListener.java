package unlock;

/**
 * What the user picked in the dialog that unlocks an episode.
 */
public interface UnlockListener {
    /**
     * One call for each choice in the dialog; where it leads is up to the listener.
     */
    void onCreateAccount();

    void onBuyEpisode();

    void onHowToSubscribe();
}
