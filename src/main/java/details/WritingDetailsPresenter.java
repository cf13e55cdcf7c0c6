package details;

import android.content.Context;

/**
 * What the article screen asks of its presenter.
 */
public interface WritingDetailsPresenter {

    /** Loads the article with this id from the server. */
    void loadArticle(Long articleId);

    /**
     * Sent to the server. The reply does not come back to the screen.
     */
    void recordAnalytic(String category, String action, String label);

    /** Logs the user out on the server. */
    void logout(Context context);
}
