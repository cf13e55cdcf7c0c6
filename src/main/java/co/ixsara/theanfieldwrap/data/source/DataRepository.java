/*
 * Implements DataSource by forwarding each call to one of two stores given at construction. Server
 * operations, which return RxJava Observables, go to RemoteRepository, as does downloadPodcast.
 * On-device work such as saved user details, downloaded podcasts, podcast states and notification
 * settings goes to LocalRepository. Nothing is cached or merged here, and each DataSource method
 * makes a single delegate call. The exception is logout, which also schedules a delayed local
 * clean-up. Results from a server call are not written locally here, so callers must follow a
 * fetch with the matching save method, for example login followed by saveUserDetails.
 */
package co.ixsara.theanfieldwrap.data.source;

import android.content.Context;
import android.os.Handler;

import subscription.ActiveSubscriptionResponse;

import co.ixsara.theanfieldwrap.data.NotificationSetting;
import co.ixsara.theanfieldwrap.data.Podcast;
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
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;

import io.reactivex.Observable;

import java.util.List;

public class DataRepository implements DataSource {

    /**
     * Device-side store, used for user details, notification settings, downloaded podcasts and
     * podcast states.
     */
    private LocalRepository mLocal;

    /**
     * Server-side store. Every Observable-returning method and downloadPodcast go through it.
     */
    private RemoteRepository mRemote;

    /**
     * Both stores are kept as given. Only logout's delayed step checks mLocal for null.
     */
    public DataRepository(LocalRepository mLocal, RemoteRepository mRemote) {
        this.mLocal = mLocal;
        this.mRemote = mRemote;
    }


    /**
     * Sends the username and authcode to the server; the reply holds only success and message.
     */
    @Override
    public Observable<GenericResponse> activateUser(String username, String authcode) {
        return mRemote.activateUser(username, authcode);
    }

    /**
     * Forwards the plan name, the int duration and the payment token unchanged to the remote
     * store.
     */
    @Override
    public Observable<ActiveSubscriptionResponse> activePaidSubscription(String userAuthToken, String planName, int planDuration, String paymentToken) {
        return mRemote.activePaidSubscription(userAuthToken, planName, planDuration, paymentToken);
    }

    /**
     * Asks the server for the subscription tied to the given token.
     */
    @Override
    public Observable<ActiveSubscriptionResponse> activeSubscription(String userAuthToken) {
        return mRemote.activeSubscription(userAuthToken);
    }

    @Override
    public Observable<GenericResponse> changePassword(String oldPassword, String newPassword) {
        return mRemote.changePassword(oldPassword, newPassword);
    }

    @Override
    public Observable<GenericResponse> checkEmailAvailable(String email) {
        return mRemote.checkEmailAvailable(email);
    }

    /**
     * Returns a LoginResponse, so the reply can carry user, token and devices just as a login
     * does.
     */
    @Override
    public Observable<LoginResponse> checkUserSubscription() {
        return mRemote.checkUserSubscription();
    }

    @Override
    public Observable<GenericResponse> checkUsernameAvailable(String username) {
        return mRemote.checkUsernameAvailable(username);
    }

    /**
     * The Context is passed straight to the local store, which does the wiping.
     */
    @Override
    public void clearAllData(Context context) {
        mLocal.clearAllData(context);
    }

    /**
     * Clears only the stored podcast states; nothing is sent to the server.
     */
    @Override
    public void clearPodcastStates() {
        mLocal.clearPodcastStates();
    }

    /**
     * Upgrades a guest account. The caller must save any details it wants kept locally in a
     * separate call.
     */
    @Override
    public Observable<GenericResponse> convertGuestToFullUser(String email, String username, String password, String firstName, boolean emailMarketing, String country, String postcode) {
        return mRemote.convertGuestToFullUser(email, username, password, firstName, emailMarketing, country, postcode);
    }

    /**
     * Credits the item to the account named by authToken, and the reply carries the wallet.
     */
    @Override
    public Observable<GetWalletResponse> creditUserAccount(int itemId, String action, String authToken) {
        return mRemote.creditUserAccount(itemId, action, authToken);
    }

    /**
     * Handled by the remote store, which also receives the Context. Recording the finished file is
     * a separate savePodcast call to the local store.
     */
    @Override
    public void downloadPodcast(Podcast podcast, Context context) {
        mRemote.downloadPodcast(podcast, context);
    }


    @Override
    public Observable<GetDevicesResponse> getActiveDevices() {
        return mRemote.getActiveDevices();
    }

    /**
     * Articles and podcasts are keyed by a boxed Long, while videos use a String.
     */
    @Override
    public Observable<ArticleByIdResponse> getArticleById(Long articleId) {
        return mRemote.getArticleById(articleId);
    }

    /**
     * pageNumber is forwarded unchanged; how pages are numbered is up to the remote store.
     */
    @Override
    public Observable<ArticlesResponse> getArticles(int pageNumber) {
        return mRemote.getArticles(pageNumber);
    }

    /**
     * The result arrives through the callback as RealmResults, not as a return value.
     */
    @Override
    public void getDownloadedPodcasts(DownloadedPodcastCallback callback) {
        mLocal.getDownloadedPodcasts(callback);
    }

    /**
     * Synchronous local read. For an id the store does not hold, it returns whatever the local
     * store returns.
     */
    @Override
    public RealmPodcast getPodcastByIdLocal(long podcastId) {
        return mLocal.getPodcastByIdLocal(podcastId);
    }

    /**
     * Fetches the server's copy; getPodcastByIdLocal reads the stored copy.
     */
    @Override
    public Observable<PodcastByIdResponse> getPodcastByIdRemote(Long podcastId) {
        return mRemote.getPodcastByIdRemote(podcastId);
    }

    /**
     * Passes position along to the local store; the callback receives the state.
     */
    @Override
    public void getPodcastState(long podcastId, int position, PodcastStateCallback callback) {
        mLocal.getPodcastState(podcastId, position, callback);
    }

    /**
     * Reports through the same callback type as getPodcastState, but the caller gives no position
     * here.
     */
    @Override
    public void getPodcastStates(PodcastStateCallback callback) {
        mLocal.getPodcastStates(callback);
    }

    @Override
    public Observable<PodcastsResponse> getPodcasts(int pageNumber) {
        return mRemote.getPodcasts(pageNumber);
    }

    /**
     * The reply lists the free plans described by SubscriptionItemResponse.
     */
    @Override
    public Observable<SubscriptionItemResponse> getSubscription() {
        return mRemote.getSubscription();
    }

    /**
     * Fetches the server's copy of the notification settings. saveUserSettings stores a list
     * locally and getUserSettingsLocal reads it back.
     */
    @Override
    public Observable<NotificationSettingsResponse> getUserSettings() {
        return mRemote.getUserSettings();
    }

    /**
     * Synchronous read from the local store.
     */
    @Override
    public List<NotificationSetting> getUserSettingsLocal() {
        return mLocal.getUserSettingsLocal();
    }

    /**
     * The video id is a String and is forwarded unchanged.
     */
    @Override
    public Observable<VideoByIdResponse> getVideoById(String videoId) {
        return mRemote.getVideoById(videoId);
    }

    @Override
    public Observable<VideosResponse> getVideos(int pageNumber) {
        return mRemote.getVideos(pageNumber);
    }

    @Override
    public Observable<GetWalletResponse> getWallet() {
        return mRemote.getWallet();
    }

    /**
     * Returns the token and user. Storing them takes a separate call to saveUserDetails(User,
     * String).
     */
    @Override
    public Observable<LoginResponse> login(String username, String password) {
        return mRemote.login(username, password);
    }

    /**
     * Returns the server logout Observable at once. The local logout is posted to run 500 ms later
     * on the calling thread's Looper, which Android's no-argument Handler constructor requires
     * that thread to have. The two steps are independent, so local data is cleared whether or not
     * the server call succeeds or is ever subscribed to.
     */
    @Override
    public Observable<GenericResponse> logout() {
        new Handler().postDelayed(() -> {
            // Checked at run time because the runnable fires after this method has returned.
            if (mLocal != null) {
                mLocal.logout();
            }
        }, 500);
        return mRemote.logout();
    }

    /**
     * Buys by product code, and the reply carries the updated wallet.
     */
    @Override
    public Observable<GetWalletResponse> purchaseItem(String productCode) {
        return mRemote.purchaseItem(productCode);
    }

    /**
     * Sends category, action and label to the server as given.
     */
    @Override
    public Observable<GenericResponse> recordAnalytic(String category, String action, String label) {
        return mRemote.recordAnalytic(category, action, label);
    }

    /**
     * Takes fullName and receiveEmails, whereas convertGuestToFullUser takes firstName and
     * emailMarketing in the same positions.
     */
    @Override
    public Observable<RegisterUserResponse> registerFullUser(String email, String username, String password, String fullName, boolean receiveEmails, String country, String postcode) {
        return mRemote.registerFullUser(email, username, password, fullName, receiveEmails, country, postcode);
    }

    /**
     * The reply's username and token are what saveGuestUserDetails stores.
     */
    @Override
    public Observable<GuestUserResponse> registerGuestUser() {
        return mRemote.registerGuestUser();
    }

    /**
     * First step of a reset. resetPassword then sends the email, the received code and the new
     * password.
     */
    @Override
    public Observable<GenericResponse> requestPasswordReset(String email) {
        return mRemote.requestPasswordReset(email);
    }

    /**
     * Asks the server to send the activation code again for the given key.
     */
    @Override
    public Observable<GenericResponse> resendAuthCode(String userKey) {
        return mRemote.resendAuthCode(userKey);
    }

    /**
     * Completes the reset started by requestPasswordReset.
     */
    @Override
    public Observable<GenericResponse> resetPassword(String email, String code, String password) {
        return mRemote.resetPassword(email, code, password);
    }

    /**
     * Takes the name first and then the token, the reverse of GuestUserResponse's constructor.
     */
    @Override
    public void saveGuestUserDetails(String userName, String userAuthToken) {
        mLocal.saveGuestUserDetails(userName, userAuthToken);
    }

    /**
     * Records a podcast together with the name of its downloaded file in the local store.
     */
    @Override
    public void savePodcast(Podcast podcast, String podcastFileName) {
        mLocal.savePodcast(podcast, podcastFileName);
    }

    /**
     * Pairs with login: the LoginResponse user and auth token are the expected inputs.
     */
    @Override
    public void saveUserDetails(User user, String userAuthToken) {
        mLocal.saveUserDetails(user, userAuthToken);
    }

    /**
     * Stores the list in the local store, where getUserSettingsLocal later reads it.
     */
    @Override
    public void saveUserSettings(List<NotificationSetting> notificationSettings) {
        mLocal.saveUserSettings(notificationSettings);
    }

    /**
     * The device id is an int and goes with the token of the account that owns it.
     */
    @Override
    public Observable<GenericResponse> unlinkDevice(String authToken, int deviceId) {
        return mRemote.unlinkDevice(authToken, deviceId);
    }

    @Override
    public Observable<GenericResponse> updateUserDetails(String firstName, String lastName, String username) {
        // Changes the details on the server only; the overload further down updates the local
        // copy.
        return mRemote.updateUserDetails(firstName, lastName, username);
    }

    @Override
    public Observable<GenericResponse> updateUserEmail(String email, String password) {
        // Sends the new email along with the current password.
        return mRemote.updateUserEmail(email, password);
    }

    /**
     * enable is an int and is forwarded unchanged, not converted to a boolean.
     */
    @Override
    public Observable<GenericResponse> updateUserSetting(String notificationSetting, int enable) {
        return mRemote.updateUserSetting(notificationSetting, enable);
    }

    /**
     * Overload that stores the names and username as strings instead of a User object.
     */
    @Override
    public void saveUserDetails(String firstName, String lastName, String username) {
        mLocal.saveUserDetails(firstName, lastName, username);
    }

    /**
     * Has no body, so calling it has no effect.
     */
    public void onDestroyRepo() {
    }
}
