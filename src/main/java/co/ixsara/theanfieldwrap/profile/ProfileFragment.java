/*
 * Runs the profile screen and picks which of its states to show from values in AppPreferences,
 * with the subscription check done by a presenter. onCreate opens a Realm and builds a
 * ProfilePresenterImpl over a DataRepository that combines local and remote sources. The
 * constructed presenter is not kept there, so the presenter field is only filled by setPresenter.
 * On resume, non-guest users get a delayed loadProfile, and the presenter reports back through the
 * ProfileView methods below, which redraw the screen or show dialogs through the host. The
 * Handler's pending work is cleared in onDestroyView, and the Realm is closed in onDestroy.
 */
package co.ixsara.theanfieldwrap.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;
import co.ixsara.theanfieldwrap.utils.AnimatedFragment;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.DisplayUtils;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.NetworkUtils;
import co.ixsara.theanfieldwrap.utils.PrefKey;
import co.ixsara.theanfieldwrap.utils.SubscriptionUtils;
import co.ixsara.theanfieldwrap.utils.TawController;
import co.ixsara.theanfieldwrap.utils.ViewAnimations;

import io.realm.Realm;

import app.podcast.PodcastPlayer;
import app.podcast.PodcastStorage;

import app.presenter.ContentNavigator;

import presenter.ProfilePresenter;
import presenter.ProfilePresenterImpl;
import presenter.ProfileView;

/**
 * Profile screen that shows one of three states: guest, subscribed or signed-in but unsubscribed.
 * It implements ProfileView, so the presenter drives it through these callbacks. The host Activity
 * must implement both ContentNavigator and PodcastPlayer, because onAttach casts the context to each of
 * them.
 */
public class ProfileFragment extends AnimatedFragment implements ProfileView {

    /**
     * Passed to TawController as the current screen name each time the fragment resumes.
     */
    private final static String TAG = ProfileFragment.class.getSimpleName();
    /**
     * loadProfile and onLoggedOut call into this without a null check, so setPresenter must have
     * run before either of them.
     */
    private ProfilePresenter presenter;

    /**
     * Stored in onAttach and used for notification, network and density lookups, subscription
     * labels and the settings intent.
     */
    private Context context;
    /**
     * Shared by onResume, which posts the delayed load, and onDestroyView, which drops every
     * pending callback and message.
     */
    private final Handler handler = new Handler();
    /**
     * host and audioPlayer are the same attached context object, cast to two different interfaces.
     */
    private ContentNavigator host;
    private PodcastPlayer audioPlayer;
    /**
     * Opened with getDefaultInstance in onCreate for the LocalRepository, and closed in onDestroy.
     */
    private Realm realm;

    @BindView(R.id.ll_need_help)
    LinearLayout llNeedHelp;
    @BindView(R.id.ll_device_management)
    LinearLayout llManageDevices;
    @BindView(R.id.ll_account_details)
    LinearLayout llAccountDetails;
    @BindView(R.id.ll_downloads)
    LinearLayout llDownloads;
    @BindView(R.id.ll_settings)
    LinearLayout llSettings;
    @BindView(R.id.ll_purchases)
    LinearLayout llPurchases;
    @BindView(R.id.ll_subscription_level_container)
    LinearLayout llSubscriptionLevelContainer;


    @BindView(R.id.rl_profile_header)
    RelativeLayout rlProfileHeader;


    @BindView(R.id.txt_need_help)
    TextView txtNeedHelp;
    @BindView(R.id.txt_device_management)
    TextView txtManageDevices;
    @BindView(R.id.txt_account_details)
    TextView txtAccountDetails;
    @BindView(R.id.txt_downloads)
    TextView txtDownloads;
    @BindView(R.id.txt_settings)
    TextView txtSettings;
    @BindView(R.id.txt_purchases)
    TextView txtPurchases;
    @BindView(R.id.txt_subscription_level)
    TextView txtSubscriptionLevel;
    @BindView(R.id.txt_user_full_name)
    TextView txtFullName;
    @BindView(R.id.txt_profile_body)
    TextView txtProfileBody;


    @BindView(R.id.btn_create_account)
    Button btnCreateAccount;
    @BindView(R.id.btn_how_to_subscribe)
    Button btnHowToSubscribe;


    /**
     * spacerView and clNotifDisabled are only switched together, by updateNotificationBanner.
     */
    @BindView(R.id.spacer_view)
    View spacerView;
    @BindView(R.id.cl_notifications_disabled)
    ConstraintLayout clNotifDisabled;
    @BindView(R.id.txt_notif_disabled_title)
    TextView txtNotifDisabledTitle;
    @BindView(R.id.txt_notif_disabled_body)
    TextView txtNotifDisabledBody;

    /**
     * The banner and the spacer are mutually exclusive: when notifications are off the banner
     * replaces the spacer. Nothing is changed while isAdded() is false.
     */
    private void updateNotificationBanner() {
        if (isAdded()) {
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                spacerView.setVisibility(View.VISIBLE);
                clNotifDisabled.setVisibility(View.GONE);
            } else {
                spacerView.setVisibility(View.GONE);
                clNotifDisabled.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Nothing is returned here; the fragment only learns the outcome when the presenter calls its
     * ProfileView methods.
     */
    private void loadProfile() {
        presenter.checkSubscriptions();
    }

    private void onCreateAccountClicked(View view) {
        host.openSignUp();
    }

    private void onHowToSubscribeClicked(View view) {
        host.openHowToSubscribe(true);
    }

    private void onManageDevicesClicked(View view) {
        host.openManageDevices();
    }

    /**
     * Opens a fixed page in whatever app handles ACTION_VIEW for it; startActivity throws
     * ActivityNotFoundException if no app can handle it.
     */
    private void onNeedHelpClicked(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/"));
        startActivity(browserIntent);
    }

    private void onAccountDetailsClicked(View view) {
        host.openAccountDetails();
    }

    private void onDownloadsClicked(View view) {
        host.openDownloads();
    }

    private void onSettingsClicked(View view) {
        host.showSettings();
    }

    private void onPurchasesClicked(View view) {
        host.openPurchases();
    }

    /**
     * The package name goes in under both the plain keys and the platform extra key, so a settings
     * screen that reads either form can find the app.
     */
    private void onNotificationSettingsClicked(View view) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        startActivity(intent);
    }

    /**
     * The arguments bundle stays empty; onCreate calls getArguments but does not use the result.
     */
    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    private void setupButtonListeners() {
        btnCreateAccount.setOnClickListener(view -> onCreateAccountClicked(view));
        btnHowToSubscribe.setOnClickListener(view -> onHowToSubscribeClicked(view));
    }

    private void applyButtonTypefaces() {
        btnCreateAccount.setTypeface(FontManager.getInstance().getDinAlternateBold());
        btnHowToSubscribe.setTypeface(FontManager.getInstance().getDinAlternateBold());
    }

    /**
     * Checks run in a fixed order. The guest flag wins even if subscriptions are stored. Otherwise
     * a non-empty subscription label means subscribed, and an empty label "" means unsubscribed.
     */
    private void updateProfileView() {
        if (AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT)) {
            showGuestProfile();
        } else if (!SubscriptionUtils.
                getSubscriptionLabel(AppPreferences.requireInstance().getSubscriptions(), context).equals("")) {
            showSubscribedProfile();
        } else {
            showUnsubscribedProfile();
        }
    }

    /**
     * Header height, llSettings, the subscription container and txtProfileBody's visibility are
     * not touched here, so they keep the layout defaults or whatever an earlier state set.
     */
    private void showGuestProfile() {
        btnCreateAccount.setVisibility(View.VISIBLE);
        btnHowToSubscribe.setVisibility(View.GONE);
        txtProfileBody.setText(getString(R.string.profile_guest_user_body));
        txtFullName.setText(getString(R.string.guest_account));
        llAccountDetails.setVisibility(View.GONE);
        llDownloads.setVisibility(View.GONE);
        llPurchases.setVisibility(View.GONE);
        llManageDevices.setVisibility(View.GONE);
    }

    /**
     * The label is computed again here from the same preferences that updateProfileView already
     * tested, so it is non-empty on this path.
     */
    private void showSubscribedProfile() {
        btnCreateAccount.setVisibility(View.GONE);
        btnHowToSubscribe.setVisibility(View.GONE);
        txtProfileBody.setVisibility(View.GONE);
        txtFullName.setText(
                String.format("%s %s",
                        AppPreferences.requireInstance().getString(PrefKey.FIRSTNAME),
                        AppPreferences.requireInstance().getString(PrefKey.LASTNAME))
        );
        llSubscriptionLevelContainer.setVisibility(View.VISIBLE);
        txtSubscriptionLevel.setText(SubscriptionUtils.getSubscriptionLabel(AppPreferences.requireInstance().getSubscriptions(), context));
        // The value in LayoutParams is in pixels, so the dp size is converted with the current
        // context first.
        rlProfileHeader.getLayoutParams().height = (int) DisplayUtils.dpToPx(205f, context);

        llAccountDetails.setVisibility(View.VISIBLE);
        llDownloads.setVisibility(View.VISIBLE);
        llSettings.setVisibility(View.VISIBLE);
        llPurchases.setVisibility(View.VISIBLE);
        llManageDevices.setVisibility(View.VISIBLE);
    }

    /**
     * The header is 330 dp when the body text and button are shown, and 230 dp when they are
     * hidden.
     */
    private void showUnsubscribedProfile() {
        btnCreateAccount.setVisibility(View.GONE);
        txtProfileBody.setText(getString(R.string.profile_full_user_not_subscribed_body));
        txtFullName.setText(
                String.format("%s %s",
                        AppPreferences.requireInstance().getString(PrefKey.FIRSTNAME),
                        AppPreferences.requireInstance().getString(PrefKey.LASTNAME))
        );
        llSubscriptionLevelContainer.setVisibility(View.GONE);
        // A 'Y' in the second flag position shows the subscribe prompt
        if (AppPreferences.requireInstance().getFlags().charAt(1) == 'Y') {
            txtProfileBody.setVisibility(View.VISIBLE);
            btnHowToSubscribe.setVisibility(View.VISIBLE);
            rlProfileHeader.getLayoutParams().height = (int) DisplayUtils.dpToPx(330f, context);

        } else {
            txtProfileBody.setVisibility(View.GONE);
            btnHowToSubscribe.setVisibility(View.GONE);
            rlProfileHeader.getLayoutParams().height = (int) DisplayUtils.dpToPx(230f, context);
        }
        llPurchases.setVisibility(View.VISIBLE);
        llAccountDetails.setVisibility(View.VISIBLE);
        llDownloads.setVisibility(View.VISIBLE);
        llSettings.setVisibility(View.VISIBLE);
        llManageDevices.setVisibility(View.VISIBLE);
    }

    /**
     * Most rows hand off to host navigation; the help row and the notifications banner start
     * activities directly from this fragment.
     */
    private void setupRowListeners() {
        llManageDevices.setOnClickListener(view -> onManageDevicesClicked(view));
        llNeedHelp.setOnClickListener(view -> onNeedHelpClicked(view));
        llAccountDetails.setOnClickListener(view -> onAccountDetailsClicked(view));
        llDownloads.setOnClickListener(view -> onDownloadsClicked(view));
        llSettings.setOnClickListener(view -> onSettingsClicked(view));
        llPurchases.setOnClickListener(view -> onPurchasesClicked(view));
        clNotifDisabled.setOnClickListener(view -> onNotificationSettingsClicked(view));
    }

    /**
     * All eleven text views get the same bold typeface from the FontManager singleton.
     */
    private void applyTextTypefaces() {
        txtManageDevices.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtNeedHelp.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtAccountDetails.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtDownloads.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtSettings.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtPurchases.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtFullName.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtProfileBody.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtSubscriptionLevel.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtNotifDisabledTitle.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtNotifDisabledBody.setTypeface(FontManager.getInstance().getDinAlternateBold());
    }


    @Override
    public boolean checkConnection() {
        return NetworkUtils.isOnline(context);
    }

    /**
     * The isAdded check stops the host from being called while the fragment is not attached, for
     * example when a presenter callback arrives late.
     */
    @Override
    public void onSessionExpired() {
        if (host != null && isAdded()) {
            host.handleSessionExpired();
        }
    }

    @Override
    public void onSubscriptionsUpdated() {
        if (isAdded()) {
            updateProfileView();
        }
    }

    /**
     * Steps run in order: clear user data, stop playback only if it is playing, clear stored
     * podcast data, then show the welcome screen. Unlike the other callbacks, there is no isAdded
     * or host null check here.
     */
    @Override
    public void onLoggedOut() {
        presenter.clearUserData(context);
        if (audioPlayer != null) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.stop();
            }

        }
        PodcastStorage.requireInstance().clearPodcastData();
        host.showWelcome();
    }

    @Override
    public void showTimeoutError() {
        if (host != null && isAdded()) {
            host.showAlertDialog(getString(R.string.timeout_title),
                    getString(R.string.timeout_body),
                    null);
        }

    }

    @Override
    public void showError(String exceptionMessage) {
        if (host != null && isAdded()) {
            host.showAlertDialog(getString(R.string.error), exceptionMessage, null);
        }
    }

    /**
     * This only stops the pulse animation. The container stays visible with the checking text
     * until updateProfileView or a later call changes it.
     */
    @Override
    public void hideSubscriptionCheck() {
        if (isAdded()) {
            llSubscriptionLevelContainer.clearAnimation();

        }

    }

    /**
     * The message argument is ignored; the fixed checking_subs string is shown instead.
     */
    @Override
    public void showSubscriptionCheck(String message) {
        if (isAdded()) {
            llSubscriptionLevelContainer.setVisibility(View.VISIBLE);
            txtSubscriptionLevel.setVisibility(View.VISIBLE);
            txtSubscriptionLevel.setText(getString(R.string.checking_subs));
            llSubscriptionLevelContainer.startAnimation(ViewAnimations.getPulsateFadeAnimation(context));

        }

    }

    @Override
    public void showNetworkError() {
        if (host != null && isAdded()) {
            host.showAlertDialog(getString(R.string.network_error_title),
                    getString(R.string.network_error_body),
                    null);
        }

    }

    /**
     * A null presenter is rejected with a RuntimeException, so once the field is set it never goes
     * back to null.
     */
    @Override
    public void setPresenter(ProfilePresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        } else {
            throw new RuntimeException("Presenter is null");
        }

    }

    /**
     * The screen is drawn at once from cached preferences. For non-guests, the load 600 ms later
     * can redraw it through onSubscriptionsUpdated.
     */
    @Override
    public void onResume() {
        super.onResume();
        TawController.setCurrentScreen(TAG);
        if (!AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT)) {
            // This Handler binds to the Looper of the thread that made the fragment. The callback
            // is cancelled if the view goes away first.
            handler.postDelayed(this::loadProfile, 600);

        }
        // Both checks must pass before the bound views are used.
        if (isAdded()) {
            if (!isDetached()) {
                updateProfileView();
                updateNotificationBanner();

            }

        }

    }

    /**
     * Throws ClassCastException if the host Activity lacks either interface.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        host = (ContentNavigator) context;
        audioPlayer = (PodcastPlayer) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned arguments are not used.
        getArguments();
        // The Realm is opened inline while the repository is built, and the field keeps it so
        // onDestroy can close it.
        new ProfilePresenterImpl(this,
                new DataRepository(new LocalRepository(realm = Realm.getDefaultInstance()), new RemoteRepository()));
    }

    /**
     * ButterKnife must bind before onViewCreated runs, because the typeface and listener setup there uses the
     * bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Views are new each time onCreateView inflates them, so typefaces and listeners are applied
     * again for every new view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyTextTypefaces();
        applyButtonTypefaces();
        setupRowListeners();
        setupButtonListeners();
    }

    /**
     * Removing every callback here keeps a pending loadProfile from running after the view is
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Pairs with Realm.getDefaultInstance in onCreate, which opens a reference-counted instance on
     * this thread.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}
