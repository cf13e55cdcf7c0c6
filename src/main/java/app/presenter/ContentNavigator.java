package app.presenter;

import android.content.DialogInterface;

import co.ixsara.theanfieldwrap.data.Article;
import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.Video;

/**
 * Navigation and dialog actions for content screens; showPodcastDetail, showArticle and showVideo
 * each open one item, and setRefreshing toggles the pull-to-refresh indicator.
 */
public interface ContentNavigator {
    void openDownloads();

    void showLoading();

    void hideLoading();

    void showPodcasts();

    void showCategories();

    void showVideos();

    void showPodcastDetail(Podcast podcast);

    void setRefreshing(boolean refreshing);

    void openPlayer(Podcast podcast, boolean isQueue);

    void showUpgrade();

    void showFeedback();

    void showRating();

    void showNotificationPrompt();

    void showWelcome();

    void showSettings();

    void showTerms();

    void showShareSheet();

    void onRetry();

    /**
     * The listener runs when the dialog is dismissed, so callers can continue a flow after the
     * user closes it.
     */
    void showAlertDialog(String title, String message, DialogInterface.OnDismissListener onDismissListener);

    void showError(String message);

    void showArticle(Article article);

    void showVideo(Video video);

    void showSubscribe();

    void showSignIn();

    void hideDialog();

    /** Leaves the screen in front, back to the one below it. */
    void navigateBack();

    /** Closes the full player; the mini player stays while an episode is loaded. */
    void closePlayer();

    /** Shows the no-internet banner. */
    void showNoInternetHeader();

    /** The server no longer knows the session: logs the user out and shows the walkthrough. */
    void handleSessionExpired();

    void openAccountDetails();

    void openEditEmail();

    void openEditPassword();

    /** Opens how to subscribe; fromContent when a locked item led there. */
    void openHowToSubscribe(boolean fromContent);

    void openManageDevices();

    /** Opens the wallet: the token balance and what was bought with it. */
    void openPurchases();

    void openSignUp();

    void openTokenPurchase();

    void openPrivacyPolicy();

    void deleteAccount();
}
