package co.ixsara.theanfieldwrap;

import android.app.Application;
import android.content.Intent;

import app.podcast.PodcastStorage;

import co.ixsara.theanfieldwrap.home.HomeActivity;
import co.ixsara.theanfieldwrap.networking.ApiClient;
import co.ixsara.theanfieldwrap.splash.SplashActivity;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.PrefKey;
import co.ixsara.theanfieldwrap.utils.TawController;

import com.google.firebase.FirebaseApp;
import com.onesignal.OneSignal;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;

import io.realm.Realm;

import org.json.JSONObject;

/**
 * Starts the stores, the server client and the SDKs before any screen.
 */
public class TawApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TawController.init(this);
        // The preferences instance must exist before requireInstance is called, as the push id
        // callback below does.
        AppPreferences.getInstance(this);
        // The server address comes from resources and is set before any screen can make a request.
        ApiClient.setBaseUrl(getString(R.string.api_base_url));
        Realm.init(this);
        Fetch.Impl.setDefaultInstanceConfiguration(new FetchConfiguration.Builder(this).build());
        PodcastStorage.getInstance(this);
        FontManager.init(this);
        FirebaseApp.initializeApp(this);
        // The push service's id of this install goes with login and logout. A notification that is
        // opened starts the app at the item its data names.
        OneSignal.startInit(this).setNotificationOpenedHandler(result -> {
            JSONObject data = result.notification.payload.additionalData;
            // A notification without extra data is opened without redirecting the app.
            if (data == null) return;
            // NEW_TASK is needed to start an activity from the application context. CLEAR_TASK
            // drops the open screens, so the app restarts from splash with the payload.
            startActivity(new Intent(this, SplashActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra(HomeActivity.NOTIF_PAYLOAD, data.toString()));
        }).init();
        // Each id the push service reports overwrites the stored one.
        OneSignal.idsAvailable((userId, registrationId) ->
                AppPreferences.requireInstance().putString(PrefKey.ONESIGNAL_ID, userId));
    }
}
