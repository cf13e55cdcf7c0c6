package co.ixsara.theanfieldwrap;

import android.app.Application;

import co.ixsara.theanfieldwrap.networking.ApiClient;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.TawController;

import com.google.firebase.FirebaseApp;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;

import io.realm.Realm;

/**
 * Starts the stores, the server client and the SDKs before any screen.
 */
public class TawApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TawController.init(this);
        AppPreferences.getInstance(this);
        ApiClient.setBaseUrl(getString(R.string.api_base_url));
        Realm.init(this);
        Fetch.Impl.setDefaultInstanceConfiguration(new FetchConfiguration.Builder(this).build());
        FirebaseApp.initializeApp(this);
    }
}
