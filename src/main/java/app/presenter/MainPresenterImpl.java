/*
 * Sits between the main screen's view and the data repository. Each call forwards to one of them,
 * and asynchronous results come back through callbacks or observers that update the view, stored
 * data or OneSignal tags. The constructor registers the presenter with the view. Downloads and
 * podcast states are wiped when the signed-in user differs from the one recorded earlier.
 * Notification settings take two paths: onRelease only saves them, while loadNotificationSettings
 * turns them into tags and fills in defaults.
 */
package app.presenter;

import android.content.Context;
import android.util.Log;

import co.ixsara.theanfieldwrap.data.NotificationSetting;
import co.ixsara.theanfieldwrap.data.responses.GenericResponse;
import co.ixsara.theanfieldwrap.data.responses.NotificationSettingsResponse;
import co.ixsara.theanfieldwrap.data.responses.SubscriptionItemResponse;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.data.source.DataSource;
import co.ixsara.theanfieldwrap.networking.ResponseObserver;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;

import com.onesignal.OneSignal;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenterImpl implements MainPresenter {

    private MainView view;
    private DataRepository repository;

    /**
     * Both collaborators are required; a null for either fails at once with a RuntimeException,
     * before the presenter is wired into the view.
     */
    public MainPresenterImpl(MainView view, DataRepository repository) {
        if (view == null || repository == null)
            throw new RuntimeException();

        this.view = view;
        this.repository = repository;

        view.setPresenter(this);
    }

    /**
     * Only fills a gap: a key already present keeps its value, so a "0" already set is never
     * overwritten by the default "1".
     */
    private void putDefault(JSONObject tagsObject, String key) throws JSONException {
        if (!tagsObject.has(key)) {
            tagsObject.put(key, "1");
        }
    }

    @Override
    public void onReady() {

    }

    @Override
    public void verifyDownloadedUser(long userId, Context context) {
        // Nothing is checked or recorded unless at least one podcast is downloaded; a null or
        // empty list leaves the stored user ids untouched.
        repository.getDownloadedPodcasts(podcasts->{
            if (podcasts != null && podcasts.size() > 0) {
                // Is the current user different from the previous one?
                long prevUserId = AppPreferences.requireInstance().getLong(PrefKey.PREV_LOGGED_IN_USER_ID);
                long currentUserId = AppPreferences.requireInstance().getLong(PrefKey.USER_ID);
                // A stored previous id of 0 means none has been recorded yet, so the current user
                // is adopted without clearing. For example, 0 with current 42 stores 42; later, 42
                // with current 57 clears all data and stores 57.
                if (prevUserId == 0) {
                    AppPreferences.requireInstance().putLong(PrefKey.PREV_LOGGED_IN_USER_ID, currentUserId);
                } else {
                    if (!AppPreferences.requireInstance().getLong(PrefKey.PREV_LOGGED_IN_USER_ID)
                            .equals(AppPreferences.requireInstance().getLong(PrefKey.USER_ID))) {
                        repository.clearAllData(context);
                        AppPreferences.requireInstance().putLong(PrefKey.PREV_LOGGED_IN_USER_ID, currentUserId);
                    }
                }
            }
        });
    }

    @Override
    public void loadSubscription() {
        repository.getSubscription()
                .subscribe(new ResponseObserver<SubscriptionItemResponse>(view) {
                    @Override
                    protected void handleSuccess(SubscriptionItemResponse data) {
                        view.showSubscription(data);
                    }

                    // handleFailure does nothing, so no subscription reaches the view when the
                    // lookup fails.
                    @Override
                    protected void handleFailure(SubscriptionItemResponse data) {
                    }
                });
    }

    @Override
    public void checkPodcastStates(long userId) {
        // The second callback argument is ignored; only the user id saved with the states matters.
        // States saved under user 7 are cleared when this is called with 8, and nothing happens
        // when no states exist (null model).
        repository.getPodcastStates((podcastStateModel, type) -> {
            if (podcastStateModel != null) {
                long prevUserId = podcastStateModel.getUserId();
                if (prevUserId != userId) {
                    // it's a different user, so clear states
                    clearPodcastStates();
                }
            }
        });
    }

    /**
     * Only puts the view into its progress state; no data is fetched here.
     */
    @Override
    public void refresh() {
        view.showProgress();
    }

    public void clearPodcastStates() {
        repository.clearPodcastStates();
    }

    @Override
    public void getPodcastState(long podcastId, int position, DataSource.PodcastStateCallback callback) {
        repository.getPodcastState(podcastId, position, callback);
    }

    @Override
    public void onContentReady() {
        view.showContent();
    }

    /**
     * While the view is active, this fetches the notification settings and saves them through the
     * repository without sending any OneSignal tags; a failure is ignored. A view that is present
     * but inactive gets onInactive instead.
     */
    @Override
    public void onRelease() {
        if (view != null && view.isActive()) {
            // load notification settings
            repository.getUserSettings()
                    .subscribe(new ResponseObserver<NotificationSettingsResponse>(view) {
                        @Override
                        protected void handleSuccess(NotificationSettingsResponse data) {
                            repository.saveUserSettings(data.getSettings());
                        }

                        @Override
                        protected void handleFailure(NotificationSettingsResponse data) {

                        }
                    });
        } else {
            if (view != null) {
                view.onInactive();
            }
        }
    }

    @Override
    public void recordAnalytic(String screen, String item, String screenSource) {
        // Nothing is reported back to the view: errors are only printed, and each non-null
        // response's message is logged under a tag that includes the screen name.
        repository.recordAnalytic(screen, item, screenSource)
                .subscribe(new Observer<GenericResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }


                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(GenericResponse genericResponse) {
                        if (genericResponse != null) {
                            Log.d("ANALYTIC: " + screen, genericResponse.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onError() {
        view.showError();
    }

    @Override
    public void loadNotificationSettings() {
        // Both outcomes reach applyNotificationSettings; on failure an empty list is passed, so no
        // server values are sent and only the missing defaults are filled in.
        repository.getUserSettings()
                .subscribe(new ResponseObserver<NotificationSettingsResponse>(view) {
                    @Override
                    protected void handleSuccess(NotificationSettingsResponse data) {
                        applyNotificationSettings(data.getSettings());
                    }

                    @Override
                    protected void handleFailure(NotificationSettingsResponse data) {
                        applyNotificationSettings(new ArrayList<>());
                    }
                });
    }

    /**
     * Each setting replaces its tag by deleting it and sending it again with the value's string
     * form. The key "articles", matched in any case, goes to the tag "writing"; every other key is
     * used as the tag name unchanged.
     */
    private void applyNotificationSettings(List<NotificationSetting> settings) {
        for (NotificationSetting setting : settings) {
            if (setting.getKey().equalsIgnoreCase("articles")) {
                OneSignal.deleteTag("writing");
                OneSignal.sendTag("writing", String.valueOf(setting.getValue()));
            } else {
                OneSignal.deleteTag(setting.getKey());
                OneSignal.sendTag(setting.getKey(), String.valueOf(setting.getValue()));
            }
        }
        // ensure complete set of tags (defaults for anything missing)
        OneSignal.getTags(tagObj->{
            try {
                Log.d("checkNotifications tags", tagObj.toString());
                putDefault(tagObj, "podcasts");
                putDefault(tagObj, "videos");
                putDefault(tagObj, "bespoke");
                putDefault(tagObj, "writing");
                // send the completed tags back to OneSignal
                OneSignal.sendTags(tagObj);
            } catch (JSONException e) {
                // If filling the defaults throws, sendTags is skipped, so the completed set is not
                // sent; the error is only printed.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("checkNotifications", e.getMessage());
            }
        });
    }

    @Override
    public void onLoginRequired() {
        view.showLoginPrompt();
    }
}
