package prompts;

/**
 * Whether the app should ask for a review: set once the user's subscription has changed.
 */
public class ReviewPrompt {
    private static final ReviewPrompt INSTANCE = new ReviewPrompt();
    private Boolean shouldPrompt = Boolean.FALSE;

    public static ReviewPrompt getInstance() {
        return INSTANCE;
    }

    public Boolean shouldPrompt() {
        return shouldPrompt;
    }

    public void setShouldPrompt(Boolean shouldPrompt) {
        this.shouldPrompt = shouldPrompt;
    }
}
