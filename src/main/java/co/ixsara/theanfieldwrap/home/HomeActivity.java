/*
 * Hosts the home screen: a fragment container driven by four bottom tabs and a back stack of
 * pushed screens, a mini player bar, a passing no-internet banner and a loading dialog. It serves
 * the content screens as their ContentNavigator, plays audio for them as their PodcastPlayer by
 * starting and binding MediaPlayerService, and shows what MainPresenterImpl reports as its
 * MainView. Playback events flow from the service into a PublishSubject that re-emits them to
 * subscribed screens, and each one also refreshes the mini player.
 */
package co.ixsara.theanfieldwrap.home;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.media.session.MediaControllerCompat;
import android.text.Html;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.player.PodcastPlayerFragment;
import app.podcast.PodcastPlayer;
import app.podcast.PodcastStorage;
import app.presenter.ContentNavigator;
import app.presenter.MainPresenter;
import app.presenter.MainPresenterImpl;
import app.presenter.MainView;

import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.accountDetails.AccountDetailsFragment;
import co.ixsara.theanfieldwrap.data.Article;
import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.Video;
import co.ixsara.theanfieldwrap.data.responses.SubscriptionItemResponse;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.data.source.DataSource;
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;
import co.ixsara.theanfieldwrap.devices.DevicesActivity;
import co.ixsara.theanfieldwrap.freeSubscription.SubscriptionActivity;
import co.ixsara.theanfieldwrap.howToSubscribe.HowToSubscribeFragment;
import co.ixsara.theanfieldwrap.dialog.LoadingDialog;
import co.ixsara.theanfieldwrap.downloads.DownloadsFragment;
import co.ixsara.theanfieldwrap.podcastDetails.PodcastDetailsFragment;
import co.ixsara.theanfieldwrap.podcasts.PodcastsFragment;
import co.ixsara.theanfieldwrap.editEmail.EditEmailFragment;
import co.ixsara.theanfieldwrap.editPassword.EditPasswordFragment;
import co.ixsara.theanfieldwrap.login.LoginActivity;
import co.ixsara.theanfieldwrap.profile.ProfileFragment;
import co.ixsara.theanfieldwrap.settings.SettingsFragment;
import co.ixsara.theanfieldwrap.playerService.MediaPlayerService;
import co.ixsara.theanfieldwrap.signUp.SignUpActivity;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.BaseActivity;
import co.ixsara.theanfieldwrap.utils.DialogUtils;
import co.ixsara.theanfieldwrap.utils.FragmentUtils;
import co.ixsara.theanfieldwrap.utils.NetworkUtils;
import co.ixsara.theanfieldwrap.utils.PrefKey;
import co.ixsara.theanfieldwrap.utils.TawController;
import co.ixsara.theanfieldwrap.utils.ViewAnimations;
import co.ixsara.theanfieldwrap.videoDetails.VideoDetailsFragment;
import co.ixsara.theanfieldwrap.videos.VideosFragment;
import co.ixsara.theanfieldwrap.walkthrough.WalkthroughActivity;
import co.ixsara.theanfieldwrap.wallet.WalletFragment;
import co.ixsara.theanfieldwrap.writing.ArticlesFragment;
import co.ixsara.theanfieldwrap.writingDetails.WritingDetailsFragment;

import billing.BillingHelper;
import billing.BillingUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.PublishSubject;
import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import java.util.ArrayList;
import java.util.List;

import subscription.SubscriptionPlan;

/**
 * The home screen: four tabs of content, the screens they open, the mini player and the banner
 * that tells of a lost connection. It is the host every content screen navigates through.
 */
public class HomeActivity extends BaseActivity implements ContentNavigator, PodcastPlayer, MainView {
    /**
     * Reported to TawController as the current screen on each resume.
     */
    private static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Intent extra holding a notification's data as JSON text; showAccount reads it from the
     * intent that started this screen or was last delivered to it.
     */
    public static final String NOTIF_PAYLOAD = "NOTIF_PAYLOAD";
    /**
     * Extra set to true by openActivity when login or sign-up is opened from a guest account.
     */
    public static final String BOOL_FROM_GUEST = "BOOL_FROM_GUEST";

    FrameLayout flFragContainer;
    LinearLayout llBottomTab;
    ImageView imgPodcasts;
    ImageView imgVideos;
    ImageView imgWriting;
    ImageView imgProfile;
    /**
     * Slides sideways by a quarter of the tab row's width for each tab index.
     */
    View tabIndicator;
    LinearLayout llMiniPlayer;
    TextView txtMiniPlayerPodcastTitle;
    ImageView imgMiniPlayerPlayPause;
    ImageView imgMiniPlayerClose;
    ProgressBar miniPlayerProgress;
    /**
     * Shown by showNoInternetHeader and gone again once its slide-out ends.
     */
    LinearLayout llNoInternetHeader;
    TextView txtNoInternetHeader;
    FloatingActionButton fabCast;

    /**
     * Set only through setPresenter and null until then; every presenter call below needs it set.
     */
    private MainPresenter presenter;
    /**
     * Non-null only while a dialog from showProgress is up; hideHostLoading dismisses and clears
     * it, letting the next showProgress create a new one.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // The presenter field is set nowhere but setPresenter, so building MainPresenterImpl must
        // hand it back through that call before showAccount uses it below.
        new MainPresenterImpl(this, new DataRepository(new LocalRepository(Realm.getDefaultInstance()), new RemoteRepository()));

        ImageView[] tabs = {imgPodcasts, imgVideos, imgWriting, imgProfile};
        // Each listener captures its own copy of the index, as a lambda cannot capture the
        // changing loop variable.
        for (int i = 0; i < tabs.length; i++) {
            int tab = i;
            tabs[i].setOnClickListener(v -> selectTab(tab));
        }

        // A fresh start shows the first tab and any notification item. After a re-creation with
        // saved state the fragment manager restores the screens itself, so only the account checks
        // run again.
        showAccount(savedInstanceState == null);
    }

    /** A login or sign-up from a guest's home brings this screen back, for the new account. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent, so showAccount reads the payload of
        // the latest delivery, not that of the first launch.
        setIntent(intent);
        // Always treated as fresh, so the tabs go back to the first one.
        showAccount(true);
    }

    /** Checks the stored data against the account, fetches its offers and, when new, shows its content. */
    private void showAccount(boolean fresh) {
        // The stored user id is given to the presenter for both the download check and the
        // podcast-state check.
        long userId = AppPreferences.requireInstance().getLong(PrefKey.USER_ID);
        presenter.verifyDownloadedUser(userId, this);
        presenter.checkPodcastStates(userId);
        presenter.loadNotificationSettings();
        // Only a signed-in account loads its subscription; a guest skips that request.
        if (!isGuest()) presenter.loadSubscription();

        if (fresh) {
            // The first tab comes first, so a notification item is pushed above it and going back
            // returns to the podcasts list.
            selectTab(0);
            String payload = getIntent().getStringExtra(NOTIF_PAYLOAD);
            if (payload != null) openPayload(payload);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TawController.setCurrentScreen(TAG);
        // Runs on every return to this screen, including returns from login, sign-up or the
        // browser.
        presenter.onRelease();
    }

    private boolean isGuest() {
        return AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT);
    }

    /** Moves the indicator under the tab and shows the tab's screen. */
    private void selectTab(int tab) {
        // Example: with a 1080 px tab row, tab 2 moves the indicator to 2 × 1080 / 4 = 540 px over
        // 200 ms; the division is in float, so odd widths keep their fraction.
        tabIndicator.animate().translationX(tab * llBottomTab.getWidth() / 4f).setDuration(200).start();
        Fragment fragment = tabFragment(tab);
        if (fragment != null) {
            // Pops every pushed screen first, so a tab switch never leaves detail screens beneath
            // the tab.
            getSupportFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // Tab screens stay off the back stack, unlike push, and are tagged TAB_0 to TAB_3.
            FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.fl_frag_container, fragment, "TAB_" + tab, false);
        }
    }

    /** The screen of each tab: podcasts, videos, writing, profile. */
    private Fragment tabFragment(int tab) {
        switch (tab) {
            case 0:
                return PodcastsFragment.newInstance();
            case 1:
                return VideosFragment.newInstance();
            case 2:
                return ArticlesFragment.newInstance();
            case 3:
                return ProfileFragment.newInstance();
        }
        // An index outside 0 to 3 gives null, and selectTab then only moves the indicator.
        return null;
    }

    /** Shows a screen above the tab's, Back returning to it. */
    private void push(Fragment fragment, String tag) {
        FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.fl_frag_container, fragment, tag, true);
    }

    /**
     * Opens the item a notification names: {"type": "podcast" | "video" | "article", "id": ...}.
     */
    private void openPayload(String payload) {
        try {
            JSONObject item = new JSONObject(payload);
            // Example: {"type":"video","id":"42"} pushes the video screen tagged VIDEO_42; a
            // missing type or id throws JSONException, and the unreadable-notification error is
            // shown instead.
            openItem(item.getString("type"), item.getString("id"));
        } catch (JSONException e) {
            showError(getString(R.string.notification_unreadable));
        }
    }

    private void openItem(String type, String id) {
        // An unknown type opens nothing. Podcast and article ids must parse as a long, as
        // Long.valueOf throws NumberFormatException otherwise.
        switch (type) {
            case "podcast":
                // Podcast and article screens open behind the host's loading dialog, which onRetry
                // or showContent ends once they show their content; the video screen opens without
                // it.
                showProgress();
                push(PodcastDetailsFragment.newInstanceById(Long.valueOf(id)), "PODCAST_DETAILS");
                break;
            case "article":
                showProgress();
                push(WritingDetailsFragment.newInstanceForId(Long.valueOf(id)), "WRITING_DETAILS");
                break;
            case "video":
                push(VideoDetailsFragment.newInstanceById(id), "VIDEO_" + id);
                break;
        }
    }

    /**
     * The guest flag goes along only when true, so otherwise the opened screen finds it absent.
     */
    private void openActivity(Class<?> activity, boolean fromGuest) {
        Intent intent = new Intent(this, activity);
        if (fromGuest) intent.putExtra(BOOL_FROM_GUEST, true);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_left);
    }

    /**
     * Takes the id of a string resource holding the URL, not the URL itself.
     */
    private void openBrowser(int url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(url))));
    }

    private void hideHostLoading() {
        // Works whether or not a dialog is up, and clears the field either way so showProgress can
        // open a new one.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        loadingDialog = null;
    }

    // ContentNavigator: the screens' navigation

    @Override
    public void openDownloads() {
        push(DownloadsFragment.newInstance(), "DOWNLOADS");
    }

    /** The presenters' failure path: the session expired. */
    @Override
    public void showLoading() {
        handleSessionExpired();
    }

    @Override
    public void hideLoading() {
        hideHostLoading();
    }

    @Override
    public void showPodcasts() {
        // Same as tapping the first tab, so every pushed screen is popped.
        selectTab(0);
    }

    /** No screen lists categories. */
    @Override
    public void showCategories() {
    }

    @Override
    public void showVideos() {
        selectTab(1);
    }

    @Override
    public void showPodcastDetail(Podcast podcast) {
        // Shares the tag PODCAST_DETAILS with a podcast opened from a notification.
        push(PodcastDetailsFragment.newInstance(podcast), "PODCAST_DETAILS");
    }

    /** No screen of the host refreshes by pulling. */
    @Override
    public void setRefreshing(boolean refreshing) {
    }

    /** Opens the full player on the podcast; with isQueue it starts preparing it at once. */
    @Override
    public void openPlayer(Podcast podcast, boolean isQueue) {
        // Tagged PLAYER, the tag by which showUpgrade looks the full player up.
        push(PodcastPlayerFragment.newInstance(podcast, isQueue), PLAYER);
    }

    /**
     * Refreshes the mini player: shown with the stored podcast while the full player is closed, it
     * follows the playback each second.
     */
    @Override
    public void showUpgrade() {
        // Drops any pending tick first, so each call leaves at most one refresh queued on the bar.
        llMiniPlayer.removeCallbacks(miniPlayerTick);
        Podcast podcast = PodcastStorage.requireInstance().getPodcast();
        Fragment player = getSupportFragmentManager().findFragmentByTag(PLAYER);
        // Hidden when no podcast is stored or the full player is resumed in front; no new tick is
        // posted then, so the refresh stops until the next call.
        if (podcast == null || player != null && player.isResumed()) {
            llMiniPlayer.setVisibility(View.GONE);
            return;
        }
        // Before the service binds both are 0, so the bar shows no progress.
        long duration = getDuration();
        long position = getCurrentPosition();
        llMiniPlayer.setVisibility(View.VISIBLE);
        txtMiniPlayerPodcastTitle.setText(Html.fromHtml(podcast.getTitle()));
        imgMiniPlayerPlayPause.setImageResource(isPlaying() ? R.drawable.ic_pause_small_notif : R.drawable.ic_play_small_notif);
        // The filled share is position over duration, e.g. a position of 30000 against a duration
        // of 60000 fills half.
        miniPlayerProgress.setMax((int) duration);
        miniPlayerProgress.setProgress((int) position);
        // The listeners are set again on each tick, each closing over the podcast read on this
        // pass.
        llMiniPlayer.setOnClickListener(v -> openPlayer(podcast, false));
        imgMiniPlayerPlayPause.setOnClickListener(v -> {
            // Play goes through startPlayback, which just calls play() when the stored podcast is
            // the one loaded in a bound service.
            if (isPlaying()) pause();
            else startPlayback(podcast, null);
        });
        imgMiniPlayerClose.setOnClickListener(v -> stop());
        // Re-posts itself once a second while the bar shows; the removeCallbacks above keeps two
        // ticks from running side by side.
        llMiniPlayer.postDelayed(miniPlayerTick, 1000);
    }

    /** No screen asks for this. */
    @Override
    public void showFeedback() {
    }

    /** No screen asks for this. */
    @Override
    public void showRating() {
    }

    /** No screen asks for this. */
    @Override
    public void showNotificationPrompt() {
    }

    @Override
    public void showWelcome() {
        Intent intent = new Intent(this, WalkthroughActivity.class);
        // Clearing the task removes this screen and any beneath it, so going back from the
        // walkthrough cannot reach an account's home.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showSettings() {
        push(SettingsFragment.newInstance(), "SETTINGS");
    }

    @Override
    public void showTerms() {
        openBrowser(R.string.terms_url);
    }

    /** No screen asks for this. */
    @Override
    public void showShareSheet() {
    }

    /** The screen in front has shown its content: the host's loading ends. */
    @Override
    public void onRetry() {
        hideHostLoading();
    }

    @Override
    public void showAlertDialog(String title, String message, android.content.DialogInterface.OnDismissListener onDismissListener) {
        // Skipped while the activity is finishing, when a dialog would have no window to attach
        // to.
        if (!isFinishing()) DialogUtils.showSingleButtonDialog(title, message, this, onDismissListener);
    }

    @Override
    public void showError(String message) {
        // Every error uses the same single-button dialog under the generic error title.
        showAlertDialog(getString(R.string.error), message, null);
    }

    @Override
    public void showArticle(Article article) {
        push(WritingDetailsFragment.newInstance(article), "WRITING_DETAILS");
    }

    @Override
    public void showVideo(Video video) {
        // Each video gets its own tag, VIDEO_ followed by its post id.
        push(VideoDetailsFragment.newInstance(video), "VIDEO_" + video.getPostId());
    }

    @Override
    public void showSubscribe() {
        openHowToSubscribe(false);
    }

    @Override
    public void showSignIn() {
        // The guest flag is read at each call, so it matches the account at the moment of the tap.
        openActivity(LoginActivity.class, isGuest());
    }

    @Override
    public void hideDialog() {
        hideHostLoading();
    }

    @Override
    public void navigateBack() {
        // With no pushed screen left, going back closes the home screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /** Minimises the full player to the mini player. */
    @Override
    public void closePlayer() {
        // Pops at once, down through the back-stack entry named PLAYER, so the showUpgrade that
        // follows no longer finds a resumed player and shows the mini player.
        getSupportFragmentManager().popBackStackImmediate(PLAYER, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        showUpgrade();
    }

    /** The no-internet banner slides in, stays three seconds and slides out. */
    @Override
    public void showNoInternetHeader() {
        // Made visible before the slide, so the animation has a view to draw.
        llNoInternetHeader.setVisibility(View.VISIBLE);
        ViewAnimations.slideDownIn(llNoInternetHeader, 300, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The 3000 ms wait starts only after the 300 ms slide-in ends, so the banner takes
                // about 3.6 s in all. This Handler posts to the looper of the thread running the
                // animation callback.
                new Handler().postDelayed(() -> ViewAnimations.slideUpOut(llNoInternetHeader, 300, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // GONE after the slide-out, so the banner takes no space until the next
                        // call.
                        llNoInternetHeader.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                }), 3000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }, new AccelerateInterpolator());
    }

    @Override
    public void handleSessionExpired() {
        // stop() halts the service, clears the stored podcast and hides the mini player; the login
        // is then cleared, and showWelcome replaces the whole task.
        stop();
        PodcastStorage.requireInstance().clearPodcastData();
        AppPreferences.requireInstance().logout();
        showWelcome();
    }

    @Override
    public void openAccountDetails() {
        push(AccountDetailsFragment.newInstance(), "ACCOUNT_DETAILS");
    }

    @Override
    public void openEditEmail() {
        push(EditEmailFragment.newInstance(), "EDIT_EMAIL");
    }

    @Override
    public void openEditPassword() {
        push(EditPasswordFragment.newInstance(), "EDIT_PASSWORD");
    }

    @Override
    public void openHowToSubscribe(boolean fromContent) {
        push(new HowToSubscribeFragment(), "HOW_TO_SUBSCRIBE");
    }

    @Override
    public void openManageDevices() {
        // Opened as its own activity, never with the guest flag.
        openActivity(DevicesActivity.class, false);
    }

    @Override
    public void openPurchases() {
        push(WalletFragment.newInstance(), "WALLET");
    }

    @Override
    public void openSignUp() {
        openActivity(SignUpActivity.class, isGuest());
    }

    /**
     * Tokens are sold by the store: its pack is bought through the store's own sheet, and the
     * server credits the wallet once it has checked the purchase. Where the store cannot be
     * reached, the user is told so and nothing is bought.
     */
    @Override
    public void openTokenPurchase() {
        // A one-slot array lets the listener reach the helper, because the listener is built in
        // the very expression that creates the helper, and a local cannot be read in its own
        // initializer.
        BillingHelper[] store = new BillingHelper[1];
        store[0] = new BillingHelper(this, new BillingHelper.BillingListener() {
            @Override
            public void onBillingReady() {
                // Once connected, asks for the token packs; the answer comes back to this same
                // listener's onSkuDetailsLoaded.
                store[0].querySkuDetails("inapp", BillingUtils.getSkuList("inapp"), this);
            }

            @Override
            public void onSkuDetailsLoaded(BillingResult result, List<SkuDetails> packs) {
                // An empty list means a failed connection, no pack found or a purchase that could
                // not start, as BillingHelper reports each of these that way; otherwise the first
                // pack opens the store's sheet.
                if (packs.isEmpty()) showError(getString(R.string.failed_to_get_iap));
                else store[0].launchPurchaseFlow(packs.get(0));
            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                DataRepository repository = new DataRepository(new LocalRepository(Realm.getDefaultInstance()), new RemoteRepository());
                for (Purchase purchase : purchases) {
                    // A pack's token count is its plan id, e.g. taw_tokens_10 gives 10; only the
                    // first sku of each purchase is read.
                    int tokens = Integer.parseInt(BillingUtils.getPlanId(purchase.getSkus().get(0)));
                    // The server gets the store's purchase token with the credit. Only after the
                    // server accepts is the balance stored and the purchase consumed, so a refused
                    // credit leaves the purchase unconsumed in the store.
                    repository.creditUserAccount(tokens, "purchase", purchase.getPurchaseToken()).subscribe(reply -> {
                        if (reply.isSuccess()) {
                            AppPreferences.requireInstance().putInt(PrefKey.TOKEN_BALANCE, reply.getWallet().getBalance());
                            store[0].consumePurchase(purchase);
                        }
                        // The server's message is shown whether or not the credit succeeded.
                        showAlertDialog(getString(R.string.add_tokens), reply.getMessage(), null);
                    }, e -> showError(e.getMessage()));
                }
            }
        });
    }

    @Override
    public void openPrivacyPolicy() {
        openBrowser(R.string.privacy_url);
    }

    @Override
    public void deleteAccount() {
        // Opens the web page for deleting the account; the app itself deletes nothing.
        openBrowser(R.string.delete_account_url);
    }

    // PodcastPlayer: the audio player, MediaPlayerService, bound while the host lives

    private static final String PLAYER = "PLAYER";
    /**
     * Null until the connection reports the service and again after the connection drops; each
     * call that uses it checks for null first.
     */
    private volatile MediaPlayerService playerService;
    /**
     * True from a successful bindService until onDestroy or a lost connection. It decides whether
     * a new podcast is broadcast to the running service or the service is started and bound.
     */
    private boolean playerBound;
    /**
     * The subscription to the service's events, disposed in onDestroy.
     */
    private Disposable playerEvents;
    /** The service's playback events, handed on to the screens' observers, each subscribed once. */
    private final PublishSubject<String> playbackEvents = PublishSubject.create();
    /**
     * Remembers which observers are already subscribed, and its weak keys do not by themselves
     * keep an observer reachable.
     */
    private final Set<DisposableObserver<String>> playbackObservers = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * Kept as one Runnable instance, so removeCallbacks in showUpgrade finds the tick it posted.
     */
    private final Runnable miniPlayerTick = this::showUpgrade;
    private final ServiceConnection playerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            playerService = ((MediaPlayerService.LocalBinder) binder).getService();
            // Every service event is first re-emitted to the screens, then refreshes the host's
            // own views.
            playerEvents = playerService.getPlaybackEvents().subscribe(event -> {
                playbackEvents.onNext(event);
                // At the track's end the player screen closes, as its own end check means it to.
                if (event.equals("RX_COMPLETE") && !getSupportFragmentManager().isStateSaved()) closePlayer();
                else showUpgrade();
            });
            // Refreshes once on connection, so the mini player shows duration and state as soon as
            // the service is reachable.
            showUpgrade();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After a lost connection, playerBound is false, so the next preparePodcast starts and
            // binds the service again.
            playerService = null;
            playerBound = false;
        }
    };

    /** The service plays on while started; this host stops hearing it and lets it go. */
    @Override
    protected void onDestroy() {
        // Disposed before unbinding, so no further event reaches this host's views.
        if (playerEvents != null) playerEvents.dispose();
        // Unbinds only when a bind went through, since unbindService throws
        // IllegalArgumentException for a connection that is not bound.
        if (playerBound) unbindService(playerConnection);
        playerBound = false;
        super.onDestroy();
    }

    private MediaControllerCompat.TransportControls playerControls() {
        try {
            // Needs playerService non-null, and every caller checks that first; a RemoteException
            // is rethrown unchecked as IllegalStateException.
            return playerService.getMediaController();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Plays the podcast: the one loaded resumes, another is loaded and plays. */
    @Override
    public void startPlayback(Podcast podcast, Bitmap albumArt) {
        // Auto-play is stored on in both branches, before the service is asked to play or to load.
        PodcastStorage.requireInstance().setAutoPlay(true);
        // With the service unbound, even the stored podcast goes through preparePodcast, which
        // starts and binds the service.
        if (playerService != null && isCurrentPodcast(podcast)) {
            playerControls().play();
        } else {
            preparePodcast(podcast, albumArt);
        }
    }

    /** Skips forward 15 s. */
    @Override
    public void skipForward() {
        if (playerService != null) playerService.seekForward();
    }

    /** Skips back 15 s. */
    @Override
    public void skipBack() {
        if (playerService != null) playerService.seekBackward();
    }

    /** Stops playback and unloads the podcast. */
    @Override
    public void stop() {
        if (playerService != null) playerControls().stop();
        PodcastStorage.requireInstance().clearPodcastData();
        showUpgrade();
    }

    @Override
    public void seekTo(int position) {
        if (playerService != null) playerControls().seekTo(position);
    }

    @Override
    public long getCurrentPosition() {
        return playerService != null ? playerService.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return playerService != null ? playerService.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return playerService != null && playerService.hasActivePlayer();
    }

    /** Whether the service is bound, so the other calls reach it. */
    @Override
    public boolean isPrepared() {
        return playerService != null;
    }

    @Override
    public boolean isCurrentPodcast(Podcast podcast) {
        Podcast current = PodcastStorage.requireInstance().getPodcast();
        // Compared by post id, so another copy of the same podcast counts as current; a null on
        // either side gives false.
        return current != null && podcast != null && current.getPostId().equals(podcast.getPostId());
    }

    /** Pauses. */
    @Override
    public void pause() {
        if (playerService != null) playerControls().pause();
    }

    /** Stores the podcast and its art, then starts the service on it, or swaps it in if it runs. */
    @Override
    public void preparePodcast(Podcast podcast, Bitmap artBitmap) {
        PodcastStorage.requireInstance().savePodcast(podcast);
        PodcastStorage.requireInstance().saveAlbumArt(artBitmap);
        // A bound service gets the new podcast by a broadcast limited to this app's package.
        // Otherwise the service is started, so it keeps running after this host unbinds, and then
        // bound.
        if (playerBound) {
            sendBroadcast(new Intent("co.ixsara.theanfieldwrap.PlayNewAudio").setPackage(getPackageName())
                    .putExtra("PODCAST", Parcels.wrap(podcast)));
        } else {
            Intent intent = new Intent(this, MediaPlayerService.class);
            startService(intent);
            // Records whether the bind went through; the service itself arrives later in
            // onServiceConnected.
            playerBound = bindService(intent, playerConnection, BIND_AUTO_CREATE);
        }
        // Runs before the service connects, so at first the bar shows the new title with no
        // progress.
        showUpgrade();
    }

    /** Hands the service's playback events (RX_PLAY, RX_PAUSE, RX_STOP, RX_COMPLETE) to the observer. */
    @Override
    public void subscribeToPlaybackEvents(DisposableObserver<String> response) {
        // Set.add returns false for an observer already known, so passing the same one again does
        // not double its events. Events sent before a subscription are not replayed, as a
        // PublishSubject keeps none.
        if (playbackObservers.add(response)) playbackEvents.subscribe(response);
    }

    @Override
    public void getPodcastState(long podcastId, int position, DataSource.PodcastStateCallback callback) {
        presenter.getPodcastState(podcastId, position, callback);
    }

    // MainView: what the presenter shows

    @Override
    public void setPresenter(MainPresenter presenter) {
        // Fails at once on null, rather than later at the first presenter call.
        if (presenter == null) throw new RuntimeException("Presenter is null");
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // Active here means the device is online.
        return NetworkUtils.isOnline(this);
    }

    @Override
    public void showProgress() {
        // At most one loading dialog: a second call while one is up does nothing, and so does a
        // call while the activity is finishing.
        if (loadingDialog == null && !isFinishing()) {
            loadingDialog = new LoadingDialog(null, this);
            loadingDialog.show();
        }
    }

    @Override
    public void showContent() {
        hideHostLoading();
    }

    @Override
    public void showError() {
        showError(getString(R.string.network_error_body));
    }

    @Override
    public void showLoginPrompt() {
        showSignIn();
    }

    /** Opens the free plans the server offers, while the account has one left to take. */
    @Override
    public void showSubscription(SubscriptionItemResponse response) {
        // Nothing opens unless the stored flag allows free plans and the server sent a list.
        if (!AppPreferences.requireInstance().getBoolean(PrefKey.SHOW_SUBSCRIPTION_FREE) || response.getFreeSubscriptions() == null) return;
        ArrayList<SubscriptionPlan> plans = new ArrayList<>();
        // Each plan from the server is wrapped as a SubscriptionPlan, so the list can travel as
        // parcelable extras under "subscription"; an empty list opens nothing.
        for (SubscriptionItemResponse.FreeSubscription plan : response.getFreeSubscriptions()) plans.add(new SubscriptionPlan(plan));
        if (!plans.isEmpty()) startActivity(new Intent(this, SubscriptionActivity.class).putParcelableArrayListExtra("subscription", plans));
    }
}
