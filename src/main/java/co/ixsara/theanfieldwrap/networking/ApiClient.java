package co.ixsara.theanfieldwrap.networking;

import android.os.Build;

import co.ixsara.theanfieldwrap.utils.TawController;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one TawApi. The server's address is a setting: the app sets it at start-up, and a run
 * or a test may point it elsewhere before the first call.
 */
public class ApiClient {
    /**
     * Header names the interceptor below puts on every call.
     */
    public static final String DEVICE_ID = "X-Device-Id";
    public static final String DEVICE_NAME = "X-Device-Name";

    /**
     * Read and written only under the class lock, together with apiService.
     */
    private static String baseUrl;
    private static TawApi apiService;

    /**
     * Drops the built service so the next requireApiService builds one for the new address; a
     * TawApi already handed out keeps the old one.
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        apiService = null;
    }

    /** The server address the app talks to. */
    public static synchronized String getBaseUrl() {
        return baseUrl;
    }

    /**
     * @throws IllegalStateException if no server address was set
     */
    public static synchronized TawApi requireApiService() {
        // Built once on first use, then reused until the address changes.
        if (apiService == null) {
            if (baseUrl == null)
                throw new IllegalStateException("ApiClient has no server address, call setBaseUrl(String) first");
            // Each call names the device, so the server can list the user's devices and hold its limit.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header(DEVICE_ID, TawController.getDeviceId())
                            .header(DEVICE_NAME, Build.MANUFACTURER + " " + Build.MODEL)
                            .build()))
                    .build();
            // Retrofit rejects an address whose path does not end in "/".
            apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(TawApi.class);
        }
        return apiService;
    }
}
