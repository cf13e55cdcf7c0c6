/*
 * Declares the main screen presenter's operations: user and download checks, subscription and
 * notification-settings loads, podcast-state lookups, analytics, and error or login signals. The
 * onReady and onRelease hooks come through ContentCallback.
 */
package app.presenter;

import android.content.Context;

import co.ixsara.theanfieldwrap.data.source.DataSource;
import co.ixsara.theanfieldwrap.utils.ContentCallback;

public interface MainPresenter extends ContentCallback {
    void verifyDownloadedUser(long userId, Context context);

    void loadSubscription();

    void checkPodcastStates(long userId);

    void refresh();

    void getPodcastState(long podcastId, int position, DataSource.PodcastStateCallback callback);

    void onContentReady();

    void recordAnalytic(String screen, String item, String screenSource);

    void onError();

    void loadNotificationSettings();

    void onLoginRequired();
}
