/*
 * Runs the settings screen: links to review the app, send an email, read the terms and privacy
 * policy, manage subscriptions, delete the account and log out, plus a list of notification
 * switches loaded through a SettingsPresenter. The attached context is cast to ContentNavigator
 * and PodcastPlayer, which handle navigation, dialogs and playback. Views are bound in
 * onCreateView and wired in onViewCreated. While the fragment is started, a network callback keeps
 * the switches usable only when the device is online and the shown settings did not come from a
 * cache.
 */
package co.ixsara.theanfieldwrap.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.podcast.PodcastPlayer;
import app.podcast.PodcastStorage;
import app.presenter.ContentNavigator;
import settings.SettingsPresenter;
import settings.SettingsPresenterImpl;
import settings.SettingsView;
import listeners.ConfirmListener;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.NotificationSetting;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;
import co.ixsara.theanfieldwrap.utils.AnimatedFragment;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.DialogUtils;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.NetworkUtils;
import co.ixsara.theanfieldwrap.utils.TawController;

import java.util.List;

public class SettingsFragment extends AnimatedFragment implements SettingsView {

    /**
     * Assigned only through setPresenter. onViewCreated and several click paths dereference it, so
     * it must be set before the view is created.
     */
    private SettingsPresenter presenter;

    private static final String TAG = SettingsFragment.class.getSimpleName();

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.txt_settings_title)
    TextView txtSettingsTitle;
    @BindView(R.id.txt_notifications_title)
    TextView txtNotificationsTitle;
    @BindView(R.id.txt_review_app)
    TextView txtReviewApp;
    @BindView(R.id.txt_contact_us)
    TextView txtContactUs;
    @BindView(R.id.txt_terms)
    TextView txtTerms;
    @BindView(R.id.txt_privacy_policy)
    TextView txtPrivacyPolicy;
    @BindView(R.id.txt_logout)
    TextView txtLogout;
    @BindView(R.id.ll_review_app)
    LinearLayout llReviewApp;
    @BindView(R.id.ll_contact_us)
    LinearLayout llContactUs;
    @BindView(R.id.ll_terms)
    LinearLayout llTerms;
    @BindView(R.id.ll_privacy_policy)
    LinearLayout llPrivacyPolicy;
    @BindView(R.id.ll_delete_account)
    LinearLayout llDeleteAccount;
    @BindView(R.id.ll_logout)
    LinearLayout llLogout;
    @BindView(R.id.rv_notification_settings)
    RecyclerView rvNotificationSettings;
    @BindView(R.id.txt_version_num)
    TextView txtVersionNum;
    @BindView(R.id.ll_subscription_app)
    LinearLayout llSubscriptionApp;


    /**
     * host and player are the same attached context seen through two interfaces; both are null
     * until onAttach runs.
     */
    private ContentNavigator host;
    private Context context;
    private PodcastPlayer player;
    /**
     * Kept while the fragment instance lives, so a recreated view can reattach it instead of
     * loading the settings again.
     */
    private NotificationSettingsAdapter settingsAdapter;
    private ConnectivityManager connectivityManager;

    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * True when the last settings shown came from a cache; updateConnectionState then keeps the
     * switches disabled even when a network is present.
     */
    private boolean fromCache;

    /**
     * Called from network callbacks, which ConnectivityManager delivers off the main thread by
     * default. The UI changes in enableSettings and disableNotificationSettings are posted to the
     * main thread.
     */
    private void updateConnectionState() {
        // Re-posts the whole method to the main looper and returns, so the check below and the
        // view changes run only on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::updateConnectionState);
            return;
        }
        // For example, online with fresh settings enables the list. Online with cached settings,
        // or offline either way, dims the list and ignores taps.
        if (hasNetwork() && !fromCache) {
            enableSettings();
        } else {
            disableNotificationSettings();
        }
    }

    private void hideProgressBar() {
        if (host != null) {
            // The isAdded check stops a late call, such as the delayed one from
            // hideProgressBarDelayed, from touching the view after the fragment is removed.
            if (isAdded()) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    private void onBackClicked(View v) {
        host.navigateBack();
    }

    private void openPlayStore(View v) {
        try {
            // Tries the store app first through the market scheme. If starting it throws, for
            // example because no app handles that scheme, the same page is opened as a web link.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=co.ixsara.theanfieldwrap")));
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=co.ixsara.theanfieldwrap"));
            startActivity(intent);
        }
    }

    private void composeContactEmail(View v) {

        // Builds a plain-text send intent addressed to the contact address from resources, with a
        // fixed subject. It is wrapped in a chooser so the user picks the mail app.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        String[] sendTo = {getString(R.string.email_contact_us)};
        emailIntent.putExtra(Intent.EXTRA_EMAIL, sendTo);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Redbrook Radio - App Enquiry");
        startActivity(Intent.createChooser(emailIntent, "Email Redbrook Radio"));
    }

    private void onTermsClicked(View v) {
        host.showTerms();
    }

    private void onPrivacyClicked(View v) {
        host.openPrivacyPolicy();
    }


    private void onDeleteAccountClicked(View v) {
        host.deleteAccount();
    }

    private void confirmLogout(View v) {
        // Logs out only when the user confirms; cancelling closes the dialog and changes nothing.
        DialogUtils.showTwoButtonDialog(getString(R.string.are_you_sure), getString(R.string.are_you_sure_logout), context, new ConfirmListener() {
            @Override
            public void onConfirm() {
                performLogout();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void openSubscriptionPage(View v) {
        try {
            // Opens the store's subscriptions page for this app's own package name; if no activity
            // can handle the link, the click does nothing.
            String url = "https://play.google.com/store/account/subscriptions?package=" + getActivity().getPackageName();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException i) {
        }
    }

    /**
     * The adapter uses this as its toggle listener, so each tap sends the setting's key and its
     * already flipped value to the presenter.
     */
    private void saveSetting(NotificationSetting setting) {
        presenter.updateUserSetting(setting.getKey(), setting.getValue());
    }

    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        // The bundle is empty, but it means getArguments returns a bundle and not null.
        fragment.setArguments(args);
        return fragment;
    }

    private void setClickListeners() {
        llBack.setOnClickListener(v -> onBackClicked(v));
        llReviewApp.setOnClickListener(v -> openPlayStore(v));
        llContactUs.setOnClickListener(v -> composeContactEmail(v));
        llTerms.setOnClickListener(v -> onTermsClicked(v));
        llPrivacyPolicy.setOnClickListener(v -> onPrivacyClicked(v));
        llDeleteAccount.setOnClickListener(v -> onDeleteAccountClicked(v));
        llLogout.setOnClickListener(v -> confirmLogout(v));
        llSubscriptionApp.setOnClickListener(v -> openSubscriptionPage(v));

    }

    private void setupRecyclerView() {
        // Vertical and not reversed, so settings appear top to bottom in list order.
        rvNotificationSettings.setLayoutManager(new LinearLayoutManager
                (context, LinearLayoutManager.VERTICAL, false));

    }

    private void applyTypefaces() {
        txtSettingsTitle.setTypeface(FontManager.getInstance().getDinProBlack());
        txtNotificationsTitle.setTypeface(FontManager.getInstance().getDinProBlack());
        txtReviewApp.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtContactUs.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtTerms.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtPrivacyPolicy.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtLogout.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtVersionNum.setTypeface(FontManager.getInstance().getDinProBlack());
    }

    @Override
    public void performLogout() {
        // Logout runs in order: the presenter logs out, playback stops if running, the shared
        // podcast data is cleared, and then the host shows the welcome screen.
        presenter.logout(context);
        if (player.isPlaying()) {
            player.stop();
        }
        //Clear data from the singleton instance
        PodcastStorage.requireInstance().clearPodcastData();
        host.showWelcome();
    }

    @Override
    public void showNetworkError() {
        if (host != null) {
            if (isAdded()) {

                host.showAlertDialog(getString(R.string.network_error_title),
                        getString(R.string.network_error_body), null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TawController.setCurrentScreen(TAG);
    }

    @Override
    public void enableSettings() {
        if (settingsAdapter != null) {
            if (isAdded()) {
                // Undoes disableNotificationSettings: taps are accepted again and the list returns
                // to full opacity. Before any settings have been shown, this does nothing.
                settingsAdapter.enableToggle();
                rvNotificationSettings.setAlpha(1f);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (context != null) {
            // Without an attached context the manager stays unset and no callback is registered
            // below.
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        // The request is built with no added options. Each callback event below reruns
        // updateConnectionState, which reads the current state through hasNetwork rather than the
        // event's arguments.
        NetworkRequest request = new NetworkRequest.Builder()
                .build();

        // A fresh callback is made on each start, and onStop unregisters this latest one.
        networkCallback = new ConnectivityManager.NetworkCallback() {

            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                updateConnectionState();
            }

            @Override
            public void onCapabilitiesChanged(Network network,
                                              NetworkCapabilities networkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities);
                updateConnectionState();
            }

            @Override
            public void onLinkPropertiesChanged(Network network,
                                                LinkProperties linkProperties) {
                super.onLinkPropertiesChanged(network, linkProperties);
                updateConnectionState();
            }

            @Override
            public void onLosing(Network network, int maxMsToLive) {
                super.onLosing(network, maxMsToLive);
                updateConnectionState();
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                updateConnectionState();
            }

            @Override
            public void onUnavailable() {
                super.onUnavailable();
                updateConnectionState();
            }
        };
        if (connectivityManager != null) {
            connectivityManager.registerNetworkCallback(request, networkCallback);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Any failure here, such as a NullPointerException when connectivityManager was never
            // set, is caught and only logged.
            connectivityManager.unregisterNetworkCallback(networkCallback);
        } catch (Exception e) {
            Log.d("NETWORK CALLBACK", "NetworkCallback for Wi-fi was not registered or already unregistered");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyTypefaces();
        setClickListeners();
        setupRecyclerView();
        // The first view creation has no adapter yet, so the presenter is asked to load settings;
        // showNotificationSettings is where an adapter gets made. On later view creations the kept
        // adapter is just reattached.
        if (settingsAdapter == null) {
            presenter.loadSettings();
        } else {
            rvNotificationSettings.setAdapter(settingsAdapter);
        }
        String flags = AppPreferences.requireInstance().getFlags();
        // The subscription row stays visible only when the character at index 1 of the stored
        // flags string is 'Y'; any other character there hides it.
        if (flags.charAt(1) != 'Y') {
            llSubscriptionApp.setVisibility(View.GONE);
        }

        txtVersionNum.setText(String.format(getString(R.string.version), "1.2.6"));
    }

    @Override
    public void showDialog(String title, String error) {
        if (host != null) {
            host.showAlertDialog(title, error, null);
        }
    }


    @Override
    public boolean hasNetwork() {
        return NetworkUtils.isOnline(context);
    }

    @Override
    public void hideProgressBarDelayed() {
        // A Handler built with no looper uses the calling thread's looper, so this must be called
        // on a thread that has one. The bar hides one second later, and the attachment check runs
        // at that time.
        new Handler().postDelayed(() -> hideProgressBar(), 1000);
    }

    @Override
    public void showNotificationSettings(List<NotificationSetting> settings, boolean fromCache) {
        // Each call replaces the adapter. The new one starts with taps enabled and the list's
        // alpha unchanged until the next updateConnectionState applies the connection rule.
        this.fromCache = fromCache;
        settingsAdapter = new NotificationSettingsAdapter(settings,
                setting -> saveSetting(setting));
        rvNotificationSettings.setAdapter(settingsAdapter);
    }

    @Override
    public void showLoading(String message) {
        if (host != null) {
            if (isAdded()) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Both casts throw ClassCastException when the activity does not implement
        // ContentNavigator and PodcastPlayer.
        host = (ContentNavigator) context;
        player = (PodcastPlayer) context;

    }

    @Override
    public void setPresenter(SettingsPresenter presenter) {
        // Rejects null so a missing presenter is caught here and not later in onViewCreated.
        if (presenter == null) {
            throw new RuntimeException("Presenter is null");
        } else {
            this.presenter = presenter;
        }
    }

    @Override
    public void onNoInternet() {
        if (host != null) {
            if (isAdded()) {
                host.showNoInternetHeader();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTransition();
        // The presenter is built with this view and a repository over local Realm storage and a
        // remote source. This line does not store it; the presenter field is filled only through
        // setPresenter.
        new SettingsPresenterImpl(this, new DataRepository(new LocalRepository(io.realm.Realm.getDefaultInstance()), new RemoteRepository()));
    }

    @Override
    public void disableNotificationSettings() {
        if (settingsAdapter != null) {
            if (isAdded()) {
                settingsAdapter.disableToggle();
                // Switch taps are ignored and the list is dimmed to 0.4 alpha. Before settings are
                // shown, or once the fragment is detached, this does nothing.
                rvNotificationSettings.setAlpha(0.4f);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binds the annotated view fields to the inflated layout; onViewCreated relies on them
        // being set.
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void showError(String message) {
        if (host != null) {
            if (isAdded()) {
                host.showAlertDialog(getString(R.string.error), message, null);
            }
        }
    }

    @Override
    public void showTimeoutError() {
        if (host != null) {
            if (isAdded()) {
                host.showAlertDialog(getString(R.string.timeout_title), getString(R.string.timeout_body), null);
            }
        }
    }

}
