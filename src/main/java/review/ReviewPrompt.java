package review;

/**
 * The one flag that a subscription changed: the screen that buys a subscription raises it, and the
 * next content screen in front lowers it and checks the user's subscription again.
 */
public final class ReviewPrompt {
    private static final ReviewPrompt INSTANCE = new ReviewPrompt();
    private boolean raised;

    public static ReviewPrompt getInstance() {
        return INSTANCE;
    }

    /** Raises or lowers the flag, as the subscription screens say. */
    public synchronized void publish(Boolean changed) {
        raised = Boolean.TRUE.equals(changed);
    }

    public synchronized boolean shouldShowPrompt() {
        return raised;
    }

    /** Sets the flag; a screen that acted on it lowers it with false. */
    public synchronized void setPromptShown(boolean shown) {
        raised = shown;
    }
}
