/*
 * Contract between the app and its data layer, implemented by DataRepository. Server-backed
 * operations return RxJava Observables of the reply types. Local reads either return a value
 * directly or report through one of the two callback interfaces, and the other void methods change
 * state without a result. The operations cover accounts and login, subscriptions and wallet, paged
 * content feeds, podcast downloads and states, and notification settings.
 */
package co.ixsara.theanfieldwrap.data.source;

import android.content.Context;

import subscription.ActiveSubscriptionResponse;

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

import io.reactivex.Observable;

import io.realm.RealmResults;

import java.util.List;

/**
 * Implementations decide, method by method, whether a call goes to the server or to the device.
 */
public interface DataSource {

    /**
     * RealmResults are live Realm objects bound to the Realm instance and thread that produced
     * them, so receivers should read them there.
     */
    interface DownloadedPodcastCallback {
        void onPodcastsRetrieved(RealmResults<RealmPodcast> podcasts);
    }

    /**
     * position is the list position the state was asked for; -1 when there is none.
     */
    interface PodcastStateCallback {
        void onPodcastState(PodcastStateModel podcastState, int position);
    }

    /**
     * Returns only success and message.
     */
    Observable<GenericResponse> activateUser(String username, String authcode);

    Observable<ActiveSubscriptionResponse> activePaidSubscription(String userAuthToken, String planName, int planDuration, String paymentToken);

    /**
     * Takes the auth token explicitly, unlike checkUserSubscription, which takes no arguments.
     */
    Observable<ActiveSubscriptionResponse> activeSubscription(String userAuthToken);

    Observable<GenericResponse> changePassword(String oldPassword, String newPassword);

    Observable<GenericResponse> checkEmailAvailable(String email);

    /**
     * Shares LoginResponse with login, so the reply may also carry user, token and devices.
     */
    Observable<LoginResponse> checkUserSubscription();

    Observable<GenericResponse> checkUsernameAvailable(String username);

    /**
     * Needs a Context, unlike clearPodcastStates.
     */
    void clearAllData(Context context);

    void clearPodcastStates();

    Observable<GenericResponse> convertGuestToFullUser(String email, String username, String password, String firstName, boolean emailMarketing, String country, String postcode);

    /**
     * itemId and action describe what to credit, and authToken names the account.
     */
    Observable<GetWalletResponse> creditUserAccount(int itemId, String action, String authToken);

    /**
     * Returns nothing, so no completion or failure is reported through this method.
     */
    void downloadPodcast(Podcast podcast, Context appContext);

    Observable<GetDevicesResponse> getActiveDevices();

    /**
     * Keyed by a boxed Long, as are remote podcasts, whereas videos use a String id.
     */
    Observable<ArticleByIdResponse> getArticleById(Long articleId);

    /**
     * One page of the feed per call, chosen by pageNumber.
     */
    Observable<ArticlesResponse> getArticles(int pageNumber);

    void getDownloadedPodcasts(DownloadedPodcastCallback callback);

    /**
     * Synchronous read of the device's stored copy.
     */
    RealmPodcast getPodcastByIdLocal(long podcastId);

    Observable<PodcastByIdResponse> getPodcastByIdRemote(Long podcastId);

    /**
     * position is passed back to the callback along with the state it was asked for.
     */
    void getPodcastState(long podcastId, int position, PodcastStateCallback callback);

    /**
     * Takes no position argument; it reports states through the same callback type as
     * getPodcastState.
     */
    void getPodcastStates(PodcastStateCallback callback);

    Observable<PodcastsResponse> getPodcasts(int pageNumber);

    Observable<SubscriptionItemResponse> getSubscription();

    Observable<NotificationSettingsResponse> getUserSettings();

    /**
     * Synchronous, unlike the remote getUserSettings.
     */
    List<NotificationSetting> getUserSettingsLocal();

    Observable<VideoByIdResponse> getVideoById(String videoId);

    Observable<VideosResponse> getVideos(int pageNumber);

    Observable<GetWalletResponse> getWallet();

    Observable<LoginResponse> login(String username, String password);

    /**
     * Covers both server logout and the local clean-up.
     */
    Observable<GenericResponse> logout();

    Observable<GetWalletResponse> purchaseItem(String productCode);

    Observable<GenericResponse> recordAnalytic(String category, String action, String label);

    /**
     * Takes fullName and receiveEmails, where convertGuestToFullUser has firstName and
     * emailMarketing.
     */
    Observable<RegisterUserResponse> registerFullUser(String email, String username, String password, String fullName, boolean receiveEmails, String country, String postcode);

    /**
     * Takes no arguments; the reply supplies a guest token and username.
     */
    Observable<GuestUserResponse> registerGuestUser();

    Observable<GenericResponse> requestPasswordReset(String email);

    Observable<GenericResponse> resendAuthCode(String userKey);

    Observable<GenericResponse> resetPassword(String email, String code, String password);

    /**
     * The name comes before the token.
     */
    void saveGuestUserDetails(String userName, String userAuthToken);

    void savePodcast(Podcast podcast, String podcastFileName);

    /**
     * This overload takes a full User and a token, as returned by login.
     */
    void saveUserDetails(User user, String userAuthToken);

    void saveUserSettings(List<NotificationSetting> notificationSettings);

    /**
     * Takes the token and the int id of the device to remove.
     */
    Observable<GenericResponse> unlinkDevice(String authToken, int deviceId);

    Observable<GenericResponse> updateUserDetails(String firstName, String lastName, String username);

    Observable<GenericResponse> updateUserEmail(String email, String password);

    /**
     * enable is an int flag for the named setting.
     */
    Observable<GenericResponse> updateUserSetting(String notificationSetting, int enable);

    /**
     * This overload stores only names and username, without a token.
     */
    void saveUserDetails(String firstName, String lastName, String username);
}
