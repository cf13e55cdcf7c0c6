/*
 * Serves the on-device side of DataSource. Podcast download records and playback states live in
 * the Realm instance passed to the constructor, and account details and notification settings live
 * in AppPreferences. Realm reads run asynchronously and report back through change-listener
 * callbacks, while preference reads and writes happen directly on the calling thread. Every method
 * that returns an Observable returns null here, although logout first clears the local session.
 */
package co.ixsara.theanfieldwrap.data.source.local;

import android.content.Context;

import co.ixsara.theanfieldwrap.data.NotificationSetting;
import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.PodcastStateModel;
import co.ixsara.theanfieldwrap.data.RealmPodcast;
import co.ixsara.theanfieldwrap.data.User;
import co.ixsara.theanfieldwrap.data.responses.ArticleByIdResponse;
import co.ixsara.theanfieldwrap.data.responses.ArticlesResponse;
import co.ixsara.theanfieldwrap.data.responses.GenericResponse;
import co.ixsara.theanfieldwrap.data.responses.GetDevicesResponse;
import co.ixsara.theanfieldwrap.data.responses.GetWalletResponse;
import co.ixsara.theanfieldwrap.data.responses.GuestUserResponse;
import co.ixsara.theanfieldwrap.data.responses.LoginResponse;
import co.ixsara.theanfieldwrap.data.responses.NotificationSettingsResponse;
import co.ixsara.theanfieldwrap.data.responses.PodcastByIdResponse;
import co.ixsara.theanfieldwrap.data.responses.PodcastsResponse;
import co.ixsara.theanfieldwrap.data.responses.RegisterUserResponse;
import co.ixsara.theanfieldwrap.data.responses.SubscriptionItemResponse;
import co.ixsara.theanfieldwrap.data.responses.VideoByIdResponse;
import co.ixsara.theanfieldwrap.data.responses.VideosResponse;
import co.ixsara.theanfieldwrap.data.source.DataSource;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import downloads.ErrorMessages;

import io.reactivex.Observable;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import com.tonyodev.fetch2.Fetch;

import subscription.ActiveSubscriptionResponse;

/**
 * Holds no network client. The realm field is the only state shared across calls, apart from the
 * downloads results kept between requests.
 */
public class LocalRepository implements DataSource {

    /**
     * Supplied by the caller and used for every query and transaction. Nothing in this class
     * closes it, so the caller owns its lifetime. Async queries and listeners run against this
     * instance's thread.
     */
    private Realm realm;

    /**
     * The live downloads of this repository's latest request; an earlier request's listener goes.
     */
    private RealmResults<RealmPodcast> downloads;

    public LocalRepository(Realm realm) {
        this.realm = realm;
    }

    @Override
    public Observable<ActiveSubscriptionResponse> activeSubscription(String subscriptionId) {
        return null;
    }

    @Override
    public Observable<GenericResponse> activateUser(String username, String code) {
        return null;
    }

    @Override
    public Observable<GenericResponse> changePassword(String oldPassword, String newPassword) {
        return null;
    }

    @Override
    public Observable<GenericResponse> checkEmailAvailable(String email) {
        return null;
    }

    @Override
    public Observable<LoginResponse> checkUserSubscription() {
        return null;
    }

    @Override
    public Observable<GenericResponse> checkUsernameAvailable(String username) {
        return null;
    }

    @Override
    public Observable<GenericResponse> convertGuestToFullUser(String email, String username, String password, String firstName, boolean emailMarketing, String country, String postcode) {
        return null;
    }

    @Override
    public void downloadPodcast(Podcast podcast, Context context) {

    }

    @Override
    public Observable<GetDevicesResponse> getActiveDevices() {
        return null;
    }

    @Override
    public Observable<ArticleByIdResponse> getArticleById(Long id) {
        return null;
    }

    @Override
    public Observable<ArticlesResponse> getArticles(int page) {
        return null;
    }

    @Override
    public void getDownloadedPodcasts(DownloadedPodcastCallback callback) {
        // findAllAsync returns an empty RealmResults at once and loads it in the background. The
        // listener below is what delivers the rows once they arrive.
        RealmResults<RealmPodcast> results = realm.where(RealmPodcast.class).findAllAsync();
        // This must run before the field is reassigned. Otherwise the reference to the earlier
        // results, and the only way to detach its listener, would be lost.
        if (downloads != null) downloads.removeAllChangeListeners();
        downloads = results;

        // This listener stays until the next request of this repository. The callback fires again
        // on every later change to RealmPodcast rows, not just once.
        results.addChangeListener(podcasts -> {
            results.load();
            // The callback receives the live managed results, not a copy. They stay tied to this
            // Realm's thread and change in place as rows change.
            callback.onPodcastsRetrieved(results);
        });
    }

    @Override
    public RealmPodcast getPodcastByIdLocal(long id) {
        // Runs synchronously on the caller's thread. It returns null when no RealmPodcast has this
        // postId, or a managed object otherwise.
        return realm.where(RealmPodcast.class)
                .equalTo("postId", id)
                .findFirst();
    }

    @Override
    public Observable<PodcastByIdResponse> getPodcastByIdRemote(Long podcastId) {
        return null;
    }

    @Override
    public void getPodcastState(long podId, int position, PodcastStateCallback callback) {
        // findFirstAsync returns a placeholder object immediately. When the query finishes, the
        // listener fires, and if no row matched, the object is left with isValid() false.
        PodcastStateModel podcastStateModel = realm.where(PodcastStateModel.class)
                .equalTo("postId", podId)
                .findFirstAsync();

        podcastStateModel.addChangeListener(podcastStateModel1 -> {
           // The listener is removed before the callback, so the callback fires once per request
           // even if the row changes later. The callback gets the managed object as is, including
           // when no state exists for podId, and it gets the caller's list position back
           // unchanged.
           podcastStateModel.removeAllChangeListeners();
           callback.onPodcastState(podcastStateModel, position);
        });
    }

    @Override
    public void getPodcastStates(PodcastStateCallback callback) {
        PodcastStateModel podcastStateModel = realm.where(PodcastStateModel.class)
                .findFirstAsync();

        podcastStateModel.addChangeListener(podcastStateModel1 -> {
            podcastStateModel.removeAllChangeListeners();
            // Unlike getPodcastState, an empty table means the callback is never called. When a
            // row exists, copyFromRealm hands over a detached copy that later writes do not alter.
            if (podcastStateModel.isValid()) {
                // -1: no list position
                callback.onPodcastState(realm.copyFromRealm(podcastStateModel), -1);
            }
        });
    }

    @Override
    public Observable<PodcastsResponse> getPodcasts(int page) {
        return null;
    }

    @Override
    public Observable<SubscriptionItemResponse> getSubscription() {
        return null;
    }

    @Override
    public List<NotificationSetting> getUserSettingsLocal() {
        return AppPreferences.requireInstance().getNotificationSettings();
    }

    @Override
    public Observable<NotificationSettingsResponse> getUserSettings() {
        return null;
    }

    @Override
    public Observable<VideoByIdResponse> getVideoById(String id) {
        return null;
    }

    @Override
    public Observable<VideosResponse> getVideos(int page) {
        return null;
    }

    @Override
    public Observable<GetWalletResponse> getWallet() {
        return null;
    }

    @Override
    public Observable<LoginResponse> login(String email, String password) {
        return null;
    }

    @Override
    public Observable<GenericResponse> logout() {
        // The preferences are cleared and the Crashlytics user id is blanked, so later crash
        // reports are not tied to this account. The null return means a caller must not subscribe
        // to the result.
        AppPreferences.requireInstance().logout();
        FirebaseCrashlytics.getInstance().setUserId("");
        return null;
    }

    @Override
    public Observable<GetWalletResponse> purchaseItem(String itemName) {
        return null;
    }

    @Override
    public Observable<GenericResponse> recordAnalytic(String category, String action, String label) {
        return null;
    }

    @Override
    public Observable<RegisterUserResponse> registerFullUser(String email, String username, String password, String fullName, boolean receiveEmails, String country, String postcode) {
        return null;
    }

    @Override
    public Observable<GuestUserResponse> registerGuestUser() {
        return null;
    }

    @Override
    public Observable<GenericResponse> requestPasswordReset(String email) {
        return null;
    }

    @Override
    public Observable<GenericResponse> resendAuthCode(String username) {
        return null;
    }

    @Override
    public Observable<GenericResponse> resetPassword(String email, String code, String password) {
        return null;
    }

    @Override
    public void saveGuestUserDetails(String userName, String token) {
        // Saving as a guest sets LOGGED_IN and IS_GUEST_ACCOUNT together. The user name is stored
        // under USERNAME.
        AppPreferences.requireInstance().putString(PrefKey.USERNAME, userName);
        // The token saved here is the one RemoteRepository reads from AUTH_TOKEN for its
        // authenticated calls.
        AppPreferences.requireInstance().putString(PrefKey.AUTH_TOKEN, token);
        AppPreferences.requireInstance().putBoolean(PrefKey.LOGGED_IN, true);
        AppPreferences.requireInstance().putBoolean(PrefKey.IS_GUEST_ACCOUNT, true);
    }

    @Override
    public void savePodcast(Podcast podcast, String filePath) {
        // The RealmPodcast is built outside the transaction, so the async lambda captures only an
        // unmanaged object.
        RealmPodcast realmPodcast = new RealmPodcast(podcast, filePath);

        // The write runs on a Realm background thread, and the caller is not told when it
        // finishes. A failure is only printed. A successful write reaches any listener attached by
        // getDownloadedPodcasts.
        realm.executeTransactionAsync(
                realm1 -> realm1.insertOrUpdate(realmPodcast), Throwable::printStackTrace);
    }

    @Override
    public void saveUserDetails(User user, String token) {
        // Unlike saveGuestUserDetails, this stores the full profile and sets IS_GUEST_ACCOUNT to
        // false. Each value is a separate put, written in this order.
        AppPreferences.requireInstance().putString(PrefKey.USERNAME, user.getUsername());
        AppPreferences.requireInstance().putString(PrefKey.AUTH_TOKEN, token);
        AppPreferences.requireInstance().putBoolean(PrefKey.LOGGED_IN, true);
        AppPreferences.requireInstance().putBoolean(PrefKey.IS_GUEST_ACCOUNT, false);
        AppPreferences.requireInstance().putString(PrefKey.FIRSTNAME, user.getFirstName());
        AppPreferences.requireInstance().putString(PrefKey.LASTNAME, user.getLastName());
        AppPreferences.requireInstance().putString(PrefKey.EMAIL, user.getEmail());
        AppPreferences.requireInstance().putString(PrefKey.AVATAR, user.getAvatar());
        AppPreferences.requireInstance().putInt(PrefKey.AUTH_LEVEL, user.getAuthLevel());
        AppPreferences.requireInstance().putLong(PrefKey.USER_ID, user.getUserId());
        AppPreferences.requireInstance().putInt(PrefKey.BANNED, user.getBanned());
        AppPreferences.requireInstance().putString(PrefKey.AMEMBER_USER_ID, user.getaMemberUserId());
        AppPreferences.requireInstance().putString(PrefKey.AMEMBER_EMAIL, user.getaMemberEmail());
        AppPreferences.requireInstance().putBoolean(PrefKey.SHOW_SUBSCRIPTION_FREE, user.getShowFreeSubscription());
        // Subscriptions go through a dedicated setter rather than a single PrefKey value.
        AppPreferences.requireInstance().setSubscriptions(user.getSubscriptions());
    }

    @Override
    public void saveUserSettings(List<NotificationSetting> settings) {
        // The list given here is what getUserSettingsLocal later returns from AppPreferences.
        AppPreferences.requireInstance().setNotificationSettings(settings);
    }

    @Override
    public void saveUserDetails(String firstName, String lastName, String username) {
        // This overload rewrites only the three name fields. Token, login flags and the rest of
        // the profile stay as they were.
        AppPreferences.requireInstance().putString(PrefKey.FIRSTNAME, firstName);
        AppPreferences.requireInstance().putString(PrefKey.LASTNAME, lastName);
        AppPreferences.requireInstance().putString(PrefKey.USERNAME, username);
    }

    @Override
    public Observable<GenericResponse> unlinkDevice(String device, int deviceId) {
        return null;
    }

    @Override
    public Observable<GenericResponse> updateUserDetails(String firstName, String lastName, String username) {
        return null;
    }

    @Override
    public Observable<GenericResponse> updateUserEmail(String email, String password) {
        return null;
    }

    @Override
    public Observable<GenericResponse> updateUserSetting(String setting, int value) {
        return null;
    }

    @Override
    public Observable<ActiveSubscriptionResponse> activePaidSubscription(String productId, String purchaseToken, int packageName, String isGuest) {
        return null;
    }

    @Override
    public void clearAllData(Context context) {
        // Error messages and every download known to Fetch's default instance are cleared first.
        // Then RealmPodcast rows are deleted in a blocking transaction on the calling thread.
        // PodcastStateModel rows are not touched here; clearPodcastStates removes those.
        ErrorMessages.clear(context);
        Fetch.Impl.getDefaultInstance().deleteAll();
        realm.executeTransaction(realm1 -> realm1.where(RealmPodcast.class)
                .findAll().deleteAllFromRealm());
    }

    @Override
    public void clearPodcastStates() {
        // The lambda parameter shadows the realm field, so the deletion runs on the transaction's
        // own instance. The call blocks until the delete is done.
        realm.executeTransaction(realm -> realm.where(PodcastStateModel.class)
                .findAll().deleteAllFromRealm());
    }

    @Override
    public Observable<GetWalletResponse> creditUserAccount(int balance, String product, String amount) {
        return null;
    }

    /**
     * Has no body. A listener attached by getDownloadedPodcasts stays attached after this call.
     */
    public void onDestroyRepo() {

    }
}
