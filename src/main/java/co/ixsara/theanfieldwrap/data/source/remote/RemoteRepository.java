/*
 * Serves the network side of DataSource. Each server operation passes its arguments to the TawApi
 * service from ApiClient, usually adding the AUTH_TOKEN read from AppPreferences at the moment the
 * method is called. It returns an Observable that runs on the io scheduler and delivers results on
 * the Android main thread. Podcast downloads are handed to PodcastDownloader, and notification
 * setting changes also update OneSignal tags before the request is built. Methods for on-device
 * storage, such as downloaded podcasts, playback states and saving user details, do nothing or
 * return null here.
 */
package co.ixsara.theanfieldwrap.data.source.remote;

import android.content.Context;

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
import co.ixsara.theanfieldwrap.data.source.DataSource;
import co.ixsara.theanfieldwrap.networking.ApiClient;
import co.ixsara.theanfieldwrap.networking.TawApi;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;

import com.onesignal.OneSignal;

import downloads.PodcastDownloader;

import subscription.ActiveSubscriptionResponse;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RemoteRepository implements DataSource {

  private static final String TAG = "RemoteRepository";

  /**
   * Fetched once in the constructor and reused for every request made through this instance.
   */
  private TawApi apiService;

  public RemoteRepository() {
    apiService = ApiClient.requireApiService();
  }

  @Override
  public Observable<GenericResponse> activateUser(String username, String code) {
    // Sends no auth token. Only the username and code are passed.
    return apiService.activateUser(username, code)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<ActiveSubscriptionResponse> activePaidSubscription(String purchaseTime, String itemId, int purchaseState, String transactionId) {
    // The token is read now, when the method is called, not when the Observable is subscribed. The
    // four parameters are passed in their declared order, and the fixed "google-iap" value is
    // appended last.
    return apiService.activateSubscription(AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN), purchaseTime, itemId, purchaseState, transactionId, "google-iap")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<ActiveSubscriptionResponse> activeSubscription(String packageName) {
    // The single argument, named packageName here, is the one activateFreeSubscription receives
    // alongside the token.
    return apiService.activateFreeSubscription(AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN), packageName)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<GenericResponse> changePassword(String oldPassword, String newPassword) {
    // Both passwords go to the server as given. No check is made that they differ or are
    // non-empty.
    return apiService.changePassword(AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN), oldPassword, newPassword)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<GenericResponse> checkEmailAvailable(String email) {
    // Sends no token, so it can be used without a stored session.
    return apiService.checkEmail(email)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<LoginResponse> checkUserSubscription() {
    // The LoginResponse type matches login, so a caller can refresh stored user details with the
    // same handling.
    return apiService.checkSubscription(AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<GenericResponse> checkUsernameAvailable(String username) {
    // Like checkEmailAvailable, it sends only the value being checked.
    return apiService.checkUsername(username)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<GenericResponse> convertGuestToFullUser(String email, String username, String password, String firstName, boolean emailMarketing, String country, String postcode) {
    // The stored token identifies the guest account being converted. The seven form fields follow
    // it in the same order as this method's parameters.
    return apiService.convertGuestUser(AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN), email, username, password, firstName, emailMarketing, country, postcode)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public void downloadPodcast(Podcast podcast, Context ctx) {
    // Not an Observable. The download is started by the PodcastDownloader singleton with the given
    // context, and this method returns at once.
    PodcastDownloader.getInstance().download(podcast, ctx);
  }

  @Override
  public Observable<GetDevicesResponse> getActiveDevices() {
    return apiService.getDevices(AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<ArticleByIdResponse> getArticleById(Long id) {
    return apiService.getArticleById(AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN), id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<ArticlesResponse> getArticles(int page) {
    return apiService.fetchArticles(AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN), page)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Has no body, so the callback is never invoked. Downloaded podcasts come only from the local
   * repository.
   */
  @Override
  public void getDownloadedPodcasts(DownloadedPodcastCallback callback) {

  }

  @Override
  public RealmPodcast getPodcastByIdLocal(long id) {
    // Always returns null. The remote lookup is getPodcastByIdRemote.
    return null;
  }

  @Override
  public Observable<PodcastByIdResponse> getPodcastByIdRemote(Long id) {
    return apiService.getPodcastById(AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN), id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Has no body, so the listener is never called.
   */
  @Override
  public void getPodcastState(long podId, int position, PodcastStateCallback listener) {

  }

  /**
   * Has no body, so the listener is never called.
   */
  @Override
  public void getPodcastStates(PodcastStateCallback listener) {

  }

  @Override
  public Observable<PodcastsResponse> getPodcasts(int page) {
    // The page number is passed through unchanged. Any paging limits are applied by the server.
    return apiService.fetchPodcasts(AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN), page)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<SubscriptionItemResponse> getSubscription() {
    return apiService.getFreeSubscriptions(AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public List<NotificationSetting> getUserSettingsLocal() {
    // Always returns null. The server copy comes from getUserSettings as an Observable.
    return null;
  }

  @Override
  public Observable<NotificationSettingsResponse> getUserSettings() {
    return apiService.getPreferences(AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<VideoByIdResponse> getVideoById(String id) {
    return apiService.getVideoById(AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN), id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<VideosResponse> getVideos(int page) {
    return apiService.fetchVideos(AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN), page)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<GetWalletResponse> getWallet() {
    return apiService.getWallet(AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<LoginResponse> login(String email, String password) {
    // The currently stored AUTH_TOKEN is sent along with the credentials; after
    // saveGuestUserDetails, that is the guest's token. The OneSignal id and the platform string
    // "Android" are sent too.
    return apiService.loginUser(AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN), email, password, AppPreferences.requireInstance().getString(PrefKey.ONESIGNAL_ID), "Android")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<GenericResponse> logout() {
    // Both the token and the OneSignal id are read when this method is called. It therefore has to
    // be called while the session values are still stored, not after local preferences are
    // cleared.
    return apiService.logoutUser(AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN), AppPreferences.requireInstance().getString(PrefKey.ONESIGNAL_ID))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<GetWalletResponse> purchaseItem(String subscription) {
    // The item name is sent as is. The returned GetWalletResponse carries the wallet state after
    // the purchase.
    return apiService.purchaseWalletItem(AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN), subscription)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<GenericResponse> recordAnalytic(String category, String action, String label) {
    // Unlike every other call here, the request and its reply both run on the computation scheduler.
    return apiService.recordAnalytics(AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN), category, action, label)
        .subscribeOn(Schedulers.computation())
        .observeOn(Schedulers.computation());
  }

  @Override
  public Observable<RegisterUserResponse> registerFullUser(String email, String username, String password, String fullName, boolean receiveEmails, String country, String postcode) {
    // Sends no token. The seven fields go to the server in the same order as the parameters.
    return apiService.registerFullUser(email, username,  password, fullName, receiveEmails, country, postcode)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<GuestUserResponse> registerGuestUser() {
    // Takes no arguments and sends no token. The reply is what saveGuestUserDetails later stores.
    return apiService.registerGuestUser()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<GenericResponse> requestPasswordReset(String email) {
    return apiService.requestPasswordReset(email)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<GenericResponse> resendAuthCode(String username) {
    // Sends only the username, with no token.
    return apiService.resendAuthCode(username)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<GenericResponse> resetPassword(String email, String code, String password) {
    // Sends email, code and new password with no token, in the same order as the parameters.
    return apiService.resetPassword(email, code, password)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Has no body. Saving the guest session happens only in the local repository.
   */
  @Override
  public void saveGuestUserDetails(String userName, String token) {

  }

  @Override
  public void savePodcast(Podcast podcast, String filePath) {

  }

  /**
   * Has no body. Storing the profile happens only in the local repository.
   */
  @Override
  public void saveUserDetails(User user, String token) {

  }

  @Override
  public void saveUserSettings(List<NotificationSetting> settings) {

  }

  @Override
  public void saveUserDetails(String firstName, String lastName, String username) {

  }

  @Override
  public Observable<GenericResponse> unlinkDevice(String device, int deviceId) {
    // Unlike the other account calls, this sends no auth token, only the device string and id.
    return apiService.unlinkDevice(device, deviceId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<GenericResponse> updateUserDetails(String firstName, String lastName, String username) {
    return apiService.updateUser(AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN), firstName, lastName, username)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<GenericResponse> updateUserEmail(String email, String password) {
    // The API call takes the password before the email, the reverse of this method's parameter
    // order.
    return apiService.updateEmail(AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN), password, email)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<GenericResponse> updateUserSetting(String setting, int status) {
    // the "articles" setting is tagged as "writing" on the push service
    if (setting.equalsIgnoreCase("articles")) {
      // Each tag is deleted before it is sent again. This happens when the method is called,
      // before the server request, so the tag changes even if the request later fails.
      OneSignal.deleteTag("writing");
      OneSignal.sendTag("writing", String.valueOf(status));
    } else {
      OneSignal.deleteTag(setting);
      OneSignal.sendTag(setting, String.valueOf(status));
    }

    // The server receives the original setting name, not the "writing" tag name used for
    // OneSignal.
    return apiService.setPreference(AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN), setting, status)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public void clearAllData(Context context) {

  }

  @Override
  public void clearPodcastStates() {

  }

  @Override
  public Observable<GetWalletResponse> creditUserAccount(int balance, String product, String amount) {
    // The balance and the product and amount strings are passed with the token in the same order
    // as the parameters.
    return apiService.creditWallet(AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN), balance, product, amount)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Has no body. No resources are released here.
   */
  public void onDestroyRepo() {

  }

}
