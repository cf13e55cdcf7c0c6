package review;

/**
 * A flag raised when the user's subscription changed: the next screen that shows access checks the
 * subscription again, and lowers it.
 */
public class ReviewPrompt {
    /**
     * One flag for the whole process, held in memory only, so it is lost when the process ends.
     */
    private static final ReviewPrompt instance = new ReviewPrompt();
    private boolean recheck;

    public static ReviewPrompt getInstance() {
        return instance;
    }

    /** The subscription changed. */
    public void publish(Boolean changed) {
        recheck = changed;
    }

    public boolean shouldShowPrompt() {
        return recheck;
    }

    public void setPromptShown(boolean pending) {
        recheck = pending;
    }
}
