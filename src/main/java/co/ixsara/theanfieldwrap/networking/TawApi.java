/*
 * Declares the server's endpoints as Retrofit methods, which ApiClient turns into one live
 * implementation. Each method returns an RxJava Observable of the Gson-parsed reply, and nothing
 * is sent until that Observable is subscribed. Paths are relative to the base address held by
 * ApiClient. GET calls put their arguments in the query string, while @FormUrlEncoded POST calls
 * put them in a form body.
 */
package co.ixsara.theanfieldwrap.networking;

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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import subscription.ActiveSubscriptionResponse;

/**
 * The server's calls. A user's calls carry the auth token in the TOKEN header; the client adds the
 * device's id and name to every call (ApiClient).
 */
public interface TawApi {
    String TOKEN = "X-Auth-Token";

    @FormUrlEncoded
    @POST("user/activate")
    Observable<GenericResponse> activateUser(@Field("username") String username, @Field("code") String code);

    /**
     * The store's purchase record is relayed field by field, and the int purchaseState is sent as
     * its decimal text.
     */
    @FormUrlEncoded
    @POST("subscription/activate")
    Observable<ActiveSubscriptionResponse> activateSubscription(@Header(TOKEN) String token, @Field("purchase_time") String purchaseTime, @Field("item_id") String itemId, @Field("purchase_state") int purchaseState, @Field("transaction_id") String transactionId, @Field("store") String store);

    @FormUrlEncoded
    @POST("subscription/free")
    Observable<ActiveSubscriptionResponse> activateFreeSubscription(@Header(TOKEN) String token, @Field("plan_name") String planName);

    @FormUrlEncoded
    @POST("user/password")
    Observable<GenericResponse> changePassword(@Header(TOKEN) String token, @Field("old_password") String oldPassword, @Field("new_password") String newPassword);

    @GET("user/check-email")
    Observable<GenericResponse> checkEmail(@Query("email") String email);

    /**
     * The reply is parsed as a LoginResponse, the same type that loginUser returns.
     */
    @GET("user/subscription")
    Observable<LoginResponse> checkSubscription(@Header(TOKEN) String token);

    @GET("user/check-username")
    Observable<GenericResponse> checkUsername(@Query("username") String username);

    @FormUrlEncoded
    @POST("user/convert")
    Observable<GenericResponse> convertGuestUser(@Header(TOKEN) String token, @Field("email") String email, @Field("username") String username, @Field("password") String password, @Field("firstname") String firstName, @Field("email_marketing") boolean emailMarketing, @Field("country") String country, @Field("postcode") String postcode);

    @GET("devices")
    Observable<GetDevicesResponse> getDevices(@Header(TOKEN) String token);

    @GET("articles/{id}")
    Observable<ArticleByIdResponse> getArticleById(@Header(TOKEN) String token, @Path("id") Long id);

    /**
     * The page number goes into the query string as text, and the same paging holds for podcasts
     * and videos.
     */
    @GET("articles")
    Observable<ArticlesResponse> fetchArticles(@Header(TOKEN) String token, @Query("page") int page);

    @GET("podcasts/{id}")
    Observable<PodcastByIdResponse> getPodcastById(@Header(TOKEN) String token, @Path("id") Long id);

    @GET("podcasts")
    Observable<PodcastsResponse> fetchPodcasts(@Header(TOKEN) String token, @Query("page") int page);

    @GET("subscription/free")
    Observable<SubscriptionItemResponse> getFreeSubscriptions(@Header(TOKEN) String token);

    @GET("preferences")
    Observable<NotificationSettingsResponse> getPreferences(@Header(TOKEN) String token);

    /**
     * Unlike articles and podcasts, a video's id is a String.
     */
    @GET("videos/{id}")
    Observable<VideoByIdResponse> getVideoById(@Header(TOKEN) String token, @Path("id") String id);

    @GET("videos")
    Observable<VideosResponse> fetchVideos(@Header(TOKEN) String token, @Query("page") int page);

    @GET("wallet")
    Observable<GetWalletResponse> getWallet(@Header(TOKEN) String token);

    /**
     * Besides the credentials, login sends the device's push id and platform along with the token
     * header.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<LoginResponse> loginUser(@Header(TOKEN) String token, @Field("login") String login, @Field("password") String password, @Field("push_id") String pushId, @Field("platform") String platform);

    @FormUrlEncoded
    @POST("user/logout")
    Observable<GenericResponse> logoutUser(@Header(TOKEN) String token, @Field("push_id") String pushId);

    @FormUrlEncoded
    @POST("wallet/purchase")
    Observable<GetWalletResponse> purchaseWalletItem(@Header(TOKEN) String token, @Field("product_code") String productCode);

    @FormUrlEncoded
    @POST("analytics")
    Observable<GenericResponse> recordAnalytics(@Header(TOKEN) String token, @Field("category") String category, @Field("action") String action, @Field("label") String label);

    /**
     * Retrofit sends the boolean field as the text "true" or "false".
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<RegisterUserResponse> registerFullUser(@Field("email") String email, @Field("username") String username, @Field("password") String password, @Field("fullname") String fullName, @Field("email_marketing") boolean receiveEmails, @Field("country") String country, @Field("postcode") String postcode);

    /**
     * Takes no parameters, so the call carries no token and no form fields, only the device
     * headers that ApiClient adds.
     */
    @POST("user/guest")
    Observable<GuestUserResponse> registerGuestUser();

    @FormUrlEncoded
    @POST("password/request")
    Observable<GenericResponse> requestPasswordReset(@Field("email") String email);

    @FormUrlEncoded
    @POST("user/resend-code")
    Observable<GenericResponse> resendAuthCode(@Field("user") String user);

    @FormUrlEncoded
    @POST("password/reset")
    Observable<GenericResponse> resetPassword(@Field("email") String email, @Field("code") String code, @Field("password") String password);

    /**
     * The int id identifies one entry of the list that getDevices returns.
     */
    @FormUrlEncoded
    @POST("devices/unlink")
    Observable<GenericResponse> unlinkDevice(@Header(TOKEN) String token, @Field("device_id") int deviceId);

    @FormUrlEncoded
    @POST("user/update")
    Observable<GenericResponse> updateUser(@Header(TOKEN) String token, @Field("firstname") String firstName, @Field("lastname") String lastName, @Field("username") String username);

    @FormUrlEncoded
    @POST("user/email")
    Observable<GenericResponse> updateEmail(@Header(TOKEN) String token, @Field("password") String password, @Field("email") String email);

    /**
     * A preference is sent as a key with an int value.
     */
    @FormUrlEncoded
    @POST("preferences")
    Observable<GenericResponse> setPreference(@Header(TOKEN) String token, @Field("key") String key, @Field("value") int value);

    /**
     * Credits the wallet with an item and its store purchase token, and the reply is parsed as the
     * same wallet type that getWallet returns.
     */
    @FormUrlEncoded
    @POST("wallet/credit")
    Observable<GetWalletResponse> creditWallet(@Header(TOKEN) String token, @Field("item_id") int itemId, @Field("action") String action, @Field("purchase_token") String purchaseToken);
}
