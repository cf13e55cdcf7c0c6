/*
 * Shows one podcast episode's detail screen. It binds the title, body, date, image and length from
 * a Podcast, picks a guest, subscriber or non-subscriber layout from stored preferences and
 * subscription access, and staggers fade-and-slide animations with Handler delays. The host
 * activity, cast in onAttach, acts as both navigator and audio player, and the presenter reaches
 * the fragment only through setPresenter. Between showPodcast or onPurchaseUpdated and onPause the
 * fragment listens to the Fetch download manager and mirrors progress for this episode's full URL.
 * Playback events arrive through one cached RxJava observer, which flips the play/pause icon and,
 * after a stopped preview, offers an unlock dialog.
 */
package co.ixsara.theanfieldwrap.podcastDetails;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.podcast.PodcastPlayer;
import app.podcast.PodcastStorage;
import app.presenter.ContentNavigator;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.PodcastStateModel;
import co.ixsara.theanfieldwrap.data.RealmPodcast;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;
import co.ixsara.theanfieldwrap.dialog.unlockEpisodes.UnlockEpisodeDialog;
import co.ixsara.theanfieldwrap.utils.AnimatedFragment;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.DateTimeUtils;
import co.ixsara.theanfieldwrap.utils.DialogUtils;
import co.ixsara.theanfieldwrap.utils.DisplayUtils;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.GlideUtils;
import co.ixsara.theanfieldwrap.utils.NetworkUtils;
import co.ixsara.theanfieldwrap.utils.PrefKey;
import co.ixsara.theanfieldwrap.utils.SubscriptionUtils;
import co.ixsara.theanfieldwrap.utils.TawController;
import co.ixsara.theanfieldwrap.utils.ViewAnimations;

import io.realm.Realm;

import java.util.List;
import java.util.Locale;

import details.PodcastDetailsPresenter;
import details.PodcastDetailsPresenterImpl;
import details.PodcastDetailsView;

import listeners.ConfirmListener;
import unlock.UnlockListener;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Status;

import com.tonyodev.fetch2core.DownloadBlock;

import review.ReviewPrompt;

import org.parceler.Parcels;

import errors.ErrorMessages;

import io.reactivex.observers.DisposableObserver;

/**
 * Implements the presenter's view contract and Fetch's FetchListener, so the Fetch callbacks below
 * arrive for every download, not only this episode's; updateDownloadProgress does the filtering.
 */
public class PodcastDetailsFragment extends AnimatedFragment implements PodcastDetailsView, FetchListener {

    @BindView(R.id.img_podcast_main_image)
    ImageView imgPodcastMainImage;
    @BindView(R.id.img_download)
    ImageView imgDownload;
    @BindView(R.id.txt_podcast_title)
    TextView txtPodcastTitle;
    @BindView(R.id.txt_your_balance_header)
    TextView txtYourBalanceHeader;
    @BindView(R.id.txt_download_progress)
    TextView txtDownloadProgress;
    @BindView(R.id.txt_podcast_date)
    TextView txtPodcastDate;
    @BindView(R.id.txt_token_balance)
    TextView txtTokenBalance;
    @BindView(R.id.txt_podcast_details)
    TextView txtPodcastDetails;
    @BindView(R.id.txt_podcast_listen_time)
    TextView txtPodcastListenTime;
    @BindView(R.id.pb_download_progress)
    ProgressBar pbDownloadProgress;
    @BindView(R.id.img_play_podcast)
    ImageView imgPlayPausePodcast;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_check_sub_container)
    LinearLayout llCheckSubscriptionContainer;
    @BindView(R.id.rl_download_container)
    RelativeLayout rlDownloadContainer;
    @BindView(R.id.cl_podcast_main_image)
    ConstraintLayout clPodcastMainImage;
    @BindView(R.id.btn_sign_up)
    Button btnSignUp;
    @BindView(R.id.btn_how_to_subscribe)
    Button btnHowToSubscribe;
    @BindView(R.id.ll_podcast_date_container)
    LinearLayout llPodcastDateContainer;
    @BindView(R.id.ll_login_sign_up_container)
    LinearLayout llLoginSignUpContainer;
    @BindView(R.id.ll_buy_episode)
    LinearLayout llBuyEpisode;
    @BindView(R.id.ll_premium_container)
    LinearLayout llPremiumContainer;
    @BindView(R.id.ll_progress_bar_container)
    LinearLayout llProgressBarContainer;
    @BindView(R.id.img_locked)
    ImageView imgLocked;
    @BindView(R.id.txt_unlock_episode)
    TextView txtUnlockEpisodeTitle;
    @BindView(R.id.cl_unlock_episode_container)
    ConstraintLayout clUnlockEpisodeContainer;
    @BindView(R.id.txt_podcast_cost)
    TextView txtPodcastCost;
    @BindView(R.id.txt_premium)
    TextView txtPremium;
    @BindView(R.id.txt_preview)
    TextView txtPreview;
    @BindView(R.id.cl_token_balance)
    ConstraintLayout clTokenBalance;
    @BindView(R.id.pb_podcast_progress)
    ProgressBar pbPodcastProgress;
    @BindView(R.id.ll_play_pause_container)
    LinearLayout llPlayPauseContainer;

    /**
     * Also passed to TawController as the current screen name in onResume.
     */
    private static final String TAG = PodcastDetailsFragment.class.getSimpleName();
    /**
     * Assigned only by setPresenter; the presenter object built in onCreate is not kept here, so
     * this stays null until that callback arrives.
     */
    private PodcastDetailsPresenter presenter;
    /**
     * The same object as audioPlayer: both are the host context, cast in onAttach.
     */
    private ContentNavigator listener;
    /**
     * Comes from the "PODCAST" argument in onCreate, or later from showPodcast when the screen was
     * opened by id; most methods dereference it without a null check.
     */
    private Podcast podcast;
    private Context context;
    private PodcastPlayer audioPlayer;
    /**
     * Read in onCreate; Bundle.getLong gives 0 when the fragment was built with newInstance, but
     * then podcast is non-null and onResume never uses the id.
     */
    private Long podcastId;
    /**
     * Built lazily by getRxObserver and dropped in onDestroyView, so the next view gets a fresh
     * observer.
     */
    private DisposableObserver<String> rxObserver;
    /**
     * Non-null only while an unlock dialog exists; showUnlockDialog refuses to open a second one.
     */
    private UnlockEpisodeDialog unlockDialog;
    /**
     * Set by enablePlayButton 1200 ms after a play tap and cleared when the unlock dialog is
     * dismissed; RX_STOP offers the dialog only while it is true.
     */
    private boolean wasPlayed = false;
    /**
     * Recomputed by updatePreviewFlag on every updateViews call; true for guests and for users who
     * cannot access this episode.
     */
    private boolean isPreview = false;
    /**
     * Guards onError so failures arriving in a burst produce a single dialog.
     */
    private boolean downloadErrorShown = false;
    private boolean playRequested = false;
    /**
     * The background thread that polls for a prepared player; replaced and interrupted on each new
     * play request and interrupted in onDestroy.
     */
    private Thread playerWait;

    /**
     * Wraps the podcast with Parceler under "PODCAST"; onCreate unwraps it with the same key.
     */
    public static PodcastDetailsFragment newInstance(Podcast podcast) {
        PodcastDetailsFragment fragment = new PodcastDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("PODCAST", Parcels.wrap(podcast));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores only the id under "PODCAST_ID"; onResume then asks the presenter to load the podcast,
     * which comes back through showPodcast.
     */
    public static PodcastDetailsFragment newInstanceById(Long podcastId) {
        PodcastDetailsFragment fragment = new PodcastDetailsFragment();
        Bundle args = new Bundle();
        args.putLong("PODCAST_ID", podcastId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from onViewCreated, which runs after onCreateView has bound the views with
     * ButterKnife, so none of these fields is null here.
     */
    private void setClickListeners() {
        llBack.setOnClickListener(v -> onBackClicked(v));
        btnSignUp.setOnClickListener(v -> onSignUpClicked(v));
        btnLogin.setOnClickListener(v -> onLoginClicked(v));
        btnHowToSubscribe.setOnClickListener(v -> onHowToSubscribeClicked(v));
        imgDownload.setOnClickListener(v -> onDownloadClicked(v));
        imgPlayPausePodcast.setOnClickListener(v -> onPlayPauseClicked(v));
        llBuyEpisode.setOnClickListener(v -> onBuyEpisodeClicked(v));
        clTokenBalance.setOnClickListener(v -> onTokenBalanceClicked(v));
    }

    @Override
    public void onStopRequested() {
        // Unlike the other callbacks here, this one does not check listener or isAdded.
        listener.navigateBack();
    }

    @Override
    public void onHideLoading() {
        // Asks the host to show its no-internet header, only when attached.
        if (listener != null && isAdded()) listener.showNoInternetHeader();
    }

    @Override
    public void onError(String message) {
        if (listener != null && isAdded()) listener.showError(message);
    }

    @Override
    public void onErrorMessage(String message) {
        if (listener != null && isAdded()) {
            listener.showAlertDialog(getString(R.string.error), message, null);
        }
    }

    @Override
    public void onNotEnoughTokens() {
        if (isAdded()) {
            // Confirming sends the user to token purchase; cancelling does nothing.
            DialogUtils.showTwoButtonDialog(getString(R.string.not_enough_tokens), getString(R.string.balance_too_low_explanation), context,
                    new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            listener.openTokenPurchase();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    private void notifyHostRetry() {
        // Runs 300 ms after onRetryRequested; the attachment check matters because the fragment
        // may have gone in that time.
        if (listener != null && isAdded()) listener.onRetry();
    }

    void onLoginClicked(View view) {
        // These click handlers forward straight to the host navigator and are wired in
        // setClickListeners.
        listener.showSignIn();
    }

    void onSignUpClicked(View view) {
        listener.openSignUp();
    }

    void onHowToSubscribeClicked(View view) {
        listener.openHowToSubscribe(true);
    }

    void onBackClicked(View view) {
        listener.navigateBack();
    }

    void onTokenBalanceClicked(View view) {
        listener.openPurchases();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyTypefaces();
        setClickListeners();
    }

    public void updateDownloadProgress(Download download) {
        // Only the download whose URL equals this episode's full URL is shown. The listener is
        // added only after podcast is assigned, so podcast is set whenever this runs from a Fetch
        // callback.
        if (isAdded() && download != null && download.getUrl().equals(podcast.getPodcastFullUrl())) {
            // Shows the in-progress state while progress is under 100 and there is no error; a
            // finished or failed download falls to the else branch.
            if (download.getProgress() < 100 && download.getError() == Error.NONE) {
                // Keep view visible until download finished
                pbDownloadProgress.setVisibility(View.VISIBLE);
                // Animates the bar's progress property to the new value over 300 ms instead of
                // jumping there; for example 42 moves the bar to 42 and the label reads "42%".
                ObjectAnimator animation = ObjectAnimator.ofInt(pbDownloadProgress, "progress", download.getProgress());
                animation.setDuration(300);
                animation.start();
                txtDownloadProgress.setVisibility(View.VISIBLE);
                imgDownload.setVisibility(View.GONE);
                rlDownloadContainer.setVisibility(View.VISIBLE);
                // Fetch can report a negative progress when the total size is unknown; the label
                // then shows "0%" instead, for example -1 becomes "0%".
                if (download.getProgress() < 0) {
                    txtDownloadProgress.setText(String.format(Locale.getDefault(), "%d%%", 0));
                } else {
                    txtDownloadProgress.setText(String.format(Locale.getDefault(), "%d%%", download.getProgress()));
                }
            } else {
                // Hide view when download has finished
                pbDownloadProgress.setVisibility(View.GONE);
                txtDownloadProgress.setVisibility(View.GONE);
                // After a finish or an error, a local Realm record for the post id decides the
                // state: saved means the whole download area hides, otherwise the download icon
                // returns for a retry.
                RealmPodcast downloadedPodcast = presenter.getPodcastByIdLocal(podcast.getPostId());
                if (downloadedPodcast != null) {
                    rlDownloadContainer.setVisibility(View.GONE);
                } else {
                    rlDownloadContainer.setVisibility(View.VISIBLE);
                    imgDownload.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    void onDownloadClicked(View view) {
        // Swaps the icon for the bar at once, before any Fetch callback arrives; the presenter
        // starts the actual download.
        imgDownload.setVisibility(View.GONE);
        pbDownloadProgress.setVisibility(View.VISIBLE);
        presenter.downloadPodcast(podcast, context);
    }

    void onPlayPauseClicked(View view) {
        // The button is disabled for 1200 ms, until enablePlayButton runs, so rapid taps cannot
        // start and pause the player twice. The re-enable step also arms wasPlayed for the
        // preview unlock dialog.
        imgPlayPausePodcast.setEnabled(false);

        // If the player already holds this episode, the tap toggles it in place. Otherwise, any
        // other playing episode is paused, the host is asked to load this one, and a background
        // thread waits for the player before subscribing to its events.
        if (audioPlayer.isCurrentPodcast(podcast)) {
            // Same episode already loaded: pause or resume in place without asking the host to
            // reopen the player.
            if (audioPlayer.isPlaying()) {
                imgPlayPausePodcast.setImageResource(R.drawable.ic_play_red);
                audioPlayer.pause();
                podcast.setPlaying(false);
            } else {
                imgPlayPausePodcast.setImageResource(R.drawable.ic_pause_red);
                // Pass BitMap here
                audioPlayer.startPlayback(podcast, ((BitmapDrawable) imgPodcastMainImage.getDrawable()).getBitmap());
                // Preview playback is never marked as playing on the model; onPause also clears
                // the flag for previews.
                if (!isPreview) {
                    podcast.setPlaying(true);
                }
            }
        } else {
            // A different episode is loaded: pause it first, then ask the host to open the player
            // with this podcast.
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
                podcast.setPlaying(false);
            }
            imgPlayPausePodcast.setImageResource(R.drawable.ic_pause_red);
            listener.openPlayer(podcast, true);
            playRequested = true;
            listener.showUpgrade();
            // Interrupting the previous waiter leaves at most one polling thread for the newest
            // request.
            if (playerWait != null) playerWait.interrupt();
            playerWait = new Thread(() -> waitForPlayerReady());
            playerWait.start();
        }
        // The no-argument Handler posts to the calling thread's looper, here the main thread, so
        // enablePlayButton touches the view safely.
        new Handler().postDelayed(this::enablePlayButton, 1200);
    }

    void onBuyEpisodeClicked(View view) {
        // The purchase runs only after the user confirms; the post id is sent as a string.
        DialogUtils.showTwoButtonDialog("Are you sure?", "Are you sure you want to purchase the podcast " + podcast.getTitle() + "?", context,
                new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.purchaseItem(String.valueOf(podcast.getPostId()));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

        /* <---- ANIMATIONS ---> */

    private void animateUnlockContainerIn() {
        // Each animate helper slides its view in from 50 dp with a fade; they are separate methods
        // so loadPodcastState can post each one as a method reference with its own delay.
        ViewAnimations.fadeAndSlideIn(clUnlockEpisodeContainer, DisplayUtils.dpToPx(50.0f, context), 0.0f, null);
    }

    private void animatePlayPauseIn() {
        ViewAnimations.fadeAndSlideIn(llPlayPauseContainer, DisplayUtils.dpToPx(50.0f, context), 0.0f, null);
    }

    private void animateMainImageIn() {
        ViewAnimations.fadeAndSlideIn(clPodcastMainImage, DisplayUtils.dpToPx(50.0f, context), 0.0f, null);
    }

    private void animatePremiumIn() {
        ViewAnimations.fadeAndSlideIn(llPremiumContainer, DisplayUtils.dpToPx(50.0f, context), 0.0f, null);
    }

    private void animatePremiumForSubscriber() {
        // Used for a guest viewing a premium episode; the animation matches animatePremiumIn.
        ViewAnimations.fadeAndSlideIn(llPremiumContainer, DisplayUtils.dpToPx(50.0f, context), 0.0f, null);
    }

    private void animateProgressBarIn() {
        ViewAnimations.fadeAndSlideIn(llProgressBarContainer, DisplayUtils.dpToPx(50.0f, context), 0.0f, null);
    }

    private void animateProgressBarInDelayed() {
        // Used when no valid saved position exists; the delay comes from the caller.
        ViewAnimations.fadeAndSlideIn(llProgressBarContainer, DisplayUtils.dpToPx(50.0f, context), 0.0f, null);
    }

    private void animateTitleIn() {
        ViewAnimations.fadeAndSlideIn(txtPodcastTitle, DisplayUtils.dpToPx(50.0f, context), 0.0f, null);
    }

    private void animateDateIn() {
        ViewAnimations.fadeAndSlideIn(llPodcastDateContainer, DisplayUtils.dpToPx(50.0f, context), 0.0f, null);
    }

    private void animateDetailsIn() {
        ViewAnimations.fadeAndSlideIn(txtPodcastDetails, DisplayUtils.dpToPx(50.0f, context), 0.0f, null);
    }

        /* <---- LIFECYCLE CALLBACKS ---> */

    @Override
    public void onAttach(Context context) {
        // The host must implement both ContentNavigator and PodcastPlayer, or these casts throw
        // ClassCastException during attach.
        super.onAttach(context);
        this.context = context;
        listener = (ContentNavigator) context;
        audioPlayer = (PodcastPlayer) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both keys are read whichever factory was used; only one of them carries data.
        if (getArguments() != null) {
            podcast = Parcels.unwrap(getArguments().getParcelable("PODCAST"));
            podcastId = getArguments().getLong("PODCAST_ID");
        }
        // Opens the default Realm instance for the local repository and builds a remote repository
        // beside it; the presenter is wired back through setPresenter.
        new PodcastDetailsPresenterImpl(this, new DataRepository(new LocalRepository(Realm.getDefaultInstance()), new RemoteRepository()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_podcast_details, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        TawController.setCurrentScreen(TAG);
        // Shows the cached balance from preferences at once; reloadBalance and updateTokenBalance
        // can replace it later.
        if (isAdded()) txtTokenBalance.setText(String.format(getString(R.string.tokens_argument), AppPreferences.requireInstance().getInt(PrefKey.TOKEN_BALANCE)));
        // Runs on every resume, so returning to the screen rebinds the views and re-adds the Fetch
        // listener that onPause removed.
        if (podcast != null) {
            showPodcast(podcast);
        } else {
            presenter.loadPodcast(podcastId);
        }
        // Show the subscription check while a check is pending
        if (!AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT) && ReviewPrompt.getInstance().shouldShowPrompt()) {
            ReviewPrompt.getInstance().setPromptShown(false);
            showCheckSubscription();
            new Handler().postDelayed(this::reloadBalance, 600);
        }
        // The presenter is started last, after the podcast is shown or requested.
        presenter.onStart();
    }

    private void reloadBalance() {
        presenter.reloadBalance();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the addListener calls in showPodcast and onPurchaseUpdated, so no Fetch
        // callback reaches this fragment while paused.
        Fetch.Impl.getDefaultInstance().removeListener(this);
        if (isPreview)
            podcast.setPlaying(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observer is not disposed here; getRxObserver simply builds a new one when next
        // needed.
        rxObserver = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // waitForPlayerReady returns when interrupted, so the polling thread ends with the
        // fragment.
        if (playerWait != null) playerWait.interrupt();
    }

    @Override
    public void releaseResources() {
        // Tears down in order: unbind the presenter, stop playback if running, clear the stored
        // podcast, then show the welcome screen.
        presenter.unbind(context);
        if (audioPlayer.isPlaying()) audioPlayer.stop();
        PodcastStorage.requireInstance().clearPodcastData();
        listener.showWelcome();
    }

    @Override
    public void setPresenter(PodcastDetailsPresenter presenter) {
        // A null presenter fails fast with RuntimeException instead of causing null pointer errors
        // later.
        if (presenter != null) {
            this.presenter = presenter;
        } else {
            throw new RuntimeException("Presenter is null");
        }
    }

    /* <---- END LIFECYCLE ---> */

    /**
     * Shows the given podcast
     *
     * @param podcast podcast to show
     */
    @Override
    public void showPodcast(Podcast podcast) {
        if (podcast != null) {
            this.podcast = podcast;
            // The view analytic is recorded even when the fragment is no longer attached; only the
            // view work below needs isAdded.
            presenter.recordAnalytic("ViewedPodcastPost", String.valueOf(podcast.getPostId()), "1");
            if (isAdded()) {
                updateViews();
                Fetch.Impl.getDefaultInstance().addListener(this, true);
                // Starts the staggered animations 100 ms later, after updateViews has set the
                // visibilities they depend on.
                new Handler().postDelayed(this::loadPodcastState, 100);
            }
        }
    }

    @Override
    public void onPurchaseUpdated(boolean purchased) {
        // Stores the new purchase state on the model, then repeats the showPodcast refresh so the
        // layout switches, for example from non-subscriber to purchased.
        podcast.setPurchased(purchased);
        if (isAdded()) {
            updateViews();
            Fetch.Impl.getDefaultInstance().addListener(this, true);
            new Handler().postDelayed(this::loadPodcastState, 100);
        }
    }

    private void updatePreviewFlag() {
        // Guests are always in preview; everyone else is in preview exactly when canAccessPodcast
        // rejects this episode.
        if (AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT))
            isPreview = true;
        else
            isPreview = !SubscriptionUtils.canAccessPodcast(AppPreferences.requireInstance().getSubscriptions(), podcast);
    }

    private void loadPodcastState() {
        if (isAdded()) {
            // The unlock panel appears at 500 ms when the user lacks access or is a guest, and the
            // episode is premium or the user is a guest. For example, a guest on a free episode
            // still sees it.
            if (!SubscriptionUtils.canAccessPodcast(AppPreferences.requireInstance().getSubscriptions(), podcast) || AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT)) {
                if (podcast.isPremium() || AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT)) {
                    new Handler().postDelayed(this::animateUnlockContainerIn, 500);
                }
            }
            new Handler().postDelayed(this::animatePlayPauseIn, 200);
            new Handler().postDelayed(this::animateMainImageIn, 100);
            // Non-guests animate the premium label only if the layout methods left it visible;
            // guests see it only for premium episodes; otherwise it is hidden.
            if (!AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT)) {
                if (llPremiumContainer.getVisibility() != View.GONE) {
                    new Handler().postDelayed(this::animatePremiumIn, 200);
                }
            } else if (AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT) && podcast.isPremium()) {
                new Handler().postDelayed(this::animatePremiumForSubscriber, 200);
            } else {
                llPremiumContainer.setVisibility(View.GONE);
            }
            // Figure out if there is a saved state and animate or delay depending
            audioPlayer.getPodcastState(podcast.getPostId(), 0, this::onPodcastStateLoaded);
            new Handler().postDelayed(this::animateTitleIn, 300);
            new Handler().postDelayed(this::animateDateIn, 400);
            new Handler().postDelayed(this::animateDetailsIn, 600);
        }
    }

    private void onPodcastStateLoaded(PodcastStateModel podcastStateModel, int type) {
        // A valid saved state plus access fills the bar from the stored values cast to int; for
        // example duration 3600 and position 900 show a quarter-full bar.
        if (podcastStateModel != null && podcastStateModel.isValid() && SubscriptionUtils.canAccessPodcast(AppPreferences.requireInstance().getSubscriptions(), podcast)) {
            new Handler().postDelayed(this::animateProgressBarIn, 500);
            pbPodcastProgress.setMax((int) podcastStateModel.getPodcastDuration());
            pbPodcastProgress.setProgress((int) podcastStateModel.getPodcastPosition());
        } else if (podcast.isPremium() && !SubscriptionUtils.canAccessPodcast(AppPreferences.requireInstance().getSubscriptions(), podcast)) {
            llProgressBarContainer.setVisibility(View.GONE);
        } else {
            // Otherwise an empty bar, 0 of 100, still slides in.
            new Handler().postDelayed(this::animateProgressBarInDelayed, 500);
            pbPodcastProgress.setMax(100);
            pbPodcastProgress.setProgress(0);
        }
    }

    @Override
    public void onCompleted(Download download) {
        // Runs when the download completes. The 50 ms delay lets the saving call take effect
        // before the views are refreshed from the same download object.
        presenter.queueDownload(podcast, download);
        // Refresh the progress shortly after queueing
        new Handler().postDelayed(() -> updateDownloadStateLater(download), 50);
    }

    /**
     * Exists so the delayed refresh in onCompleted can be posted as a lambda with the download.
     */
    private void updateDownloadStateLater(Download download) {
        updateDownloadProgress(download);
    }

    /**
     * Every Fetch state callback below routes to updateDownloadProgress, which ignores downloads
     * for other URLs.
     */
    @Override
    public void onAdded(Download download) {
        updateDownloadProgress(download);
    }

    @Override
    public void onWaitingNetwork(Download download) {
        updateDownloadProgress(download);
    }

    @Override
    public void onPaused(Download download) {
        updateDownloadProgress(download);
    }

    @Override
    public void onQueued(Download download, boolean waitingOnNetwork) {
        updateDownloadProgress(download);
    }

    @Override
    public void onResumed(Download download) {
        updateDownloadProgress(download);
    }

    @Override
    public void onCancelled(Download download) {
        updateDownloadProgress(download);
    }

    @Override
    public void onRemoved(Download download) {
        updateDownloadProgress(download);
    }

    @Override
    public void onDeleted(Download download) {
        updateDownloadProgress(download);
    }

    @Override
    public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks) {
        updateDownloadProgress(download);
    }

    @Override
    public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
        updateDownloadProgress(download);
    }

    @Override
    public void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
        updateDownloadProgress(download);
    }

    @Override
    public void onError(Download download, Error reason, Throwable cause) {
        // Clears the failed downloads before refreshing the views. downloadErrorShown ensures only
        // one error dialog is shown at a time; dismissing it allows the next one.
        Fetch.Impl.getDefaultInstance().deleteAllWithStatus(Status.FAILED);
        // The download carries an error, so updateDownloadProgress takes its finished branch and
        // restores the download icon if no local copy exists.
        updateDownloadProgress(download);
        if (!downloadErrorShown) {
            downloadErrorShown = true;
            // The dialog text comes from ErrorMessages for the reason and download; dismissing it
            // runs onDownloadErrorDismissed.
            DialogUtils.showSingleButtonDialog("Download Error", ErrorMessages.getMessage(reason, download), context, this::onDownloadErrorDismissed);
        }
    }

    private void onDownloadErrorDismissed(DialogInterface dialogInterface) {
        downloadErrorShown = false;
    }

    @Override
    public boolean hasNetwork() {
        // Answers the presenter from the device's current connectivity.
        return NetworkUtils.isOnline(context);
    }

    @Override
    public void onRetryRequested() {
        // Waits 300 ms before telling the host to retry.
        new Handler().postDelayed(this::notifyHostRetry, 300);
    }


    /**
     * Shows title, date, details, and image
     */
    private void bindPodcastDetails() {
        // load image
        GlideUtils.glideWith(context).load(podcast.getLargeImage())
                .placeholder(R.drawable.ic_placeholder_podcast_large)
                .into(imgPodcastMainImage);
        // set title/body
        txtPodcastTitle.setText(Html.fromHtml(podcast.getTitle()));
        // The regex matches real newline characters; Html.fromHtml collapses raw newlines, so they
        // become br tags to keep the body's line breaks.
        String bodyText = podcast.getContent().replaceAll("\\n", "<br>");
        txtPodcastDetails.setText(Html.fromHtml(bodyText));
        // Set date for podcast
        txtPodcastDate.setText(DateTimeUtils.formatDate(podcast.getCreatedDate()));
        if (podcast.isPremium()) {
            // The cost label is filled only for premium episodes.
            txtPodcastCost.setText(String.format(getString(R.string.tokens_argument), podcast.getCost()));
        }

        try {
            // Any exception while formatting the length hides the listen-time row instead of
            // crashing the binding.
            txtPodcastListenTime.setText(String.format(getString(R.string.mins_param), podcast.getPodcastLength()));
        } catch(Exception e) {
            e.printStackTrace();
            txtPodcastListenTime.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the current views with data
     */
    private void updateViews() {
        // The preview flag is refreshed first so later play taps and RX_STOP see the current
        // access state.
        updatePreviewFlag();
        bindPodcastDetails();

        // Subscribes only when the player is already prepared; otherwise the subscription happens
        // in waitForPlayerReady after a play tap.
        if (audioPlayer.isPrepared()) {
            audioPlayer.subscribeToPlaybackEvents(getRxObserver());
        }

        // The pause icon appears only when this episode is the one loaded and it is playing; every
        // other case shows play.
        if (audioPlayer.isCurrentPodcast(podcast)) {
            if (audioPlayer.isPlaying()) {
                imgPlayPausePodcast.setImageResource(R.drawable.ic_pause_red);
            } else {
                imgPlayPausePodcast.setImageResource(R.drawable.ic_play_red);
            }
        } else {
            imgPlayPausePodcast.setImageResource(R.drawable.ic_play_red);
        }

        // Set layout depending on user type
        if (AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT)) {
            showGuestLayout();
        } else {
            if (SubscriptionUtils.canAccessPodcast(AppPreferences.requireInstance().getSubscriptions(), podcast)) {
                showSubscriberLayout();
            } else {
                // user has not bought this episode
                showNonSubscriberLayout();
            }
        }
    }

    /**
     * Updates visibility of views for guest users
     */
    private void showGuestLayout() {
        // Guests get no balance, download or buy controls, only the preview label and the login
        // and sign-up buttons.
        clTokenBalance.setVisibility(View.GONE);
        txtPreview.setVisibility(View.VISIBLE);
        // Guest layout
        btnHowToSubscribe.setVisibility(View.GONE);
        rlDownloadContainer.setVisibility(View.GONE);
        llLoginSignUpContainer.setVisibility(View.VISIBLE);
        llBuyEpisode.setVisibility(View.GONE);

        // The premium label stays as it is for premium episodes, so it can still be animated in.
        if (!podcast.isPremium()) {
            llPremiumContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Updates visibility of views for subscribed users
     */
    private void showSubscriberLayout() {
        clTokenBalance.setVisibility(View.VISIBLE);
        imgLocked.setVisibility(View.GONE);
        clUnlockEpisodeContainer.setVisibility(View.GONE);
        // When this is reached from showNonSubscriberLayout for a purchased episode, this check
        // can still fail, and the premium label is then hidden.
        if (SubscriptionUtils.canAccessPodcast(AppPreferences.requireInstance().getSubscriptions(), podcast)) {
            // Sub level 0 with no premium flag means nothing to label; otherwise the label reads
            // purchased or subscribed on a grey background.
            if (podcast.getSubLevel() == 0 && !podcast.isPremium()) {
                llPremiumContainer.setVisibility(View.GONE);
            } else {
                if (podcast.isPurchased()) {
                    txtPremium.setText(getString(R.string.purchased));
                } else {
                    txtPremium.setText(getString(R.string.subscribed));
                }
                txtPremium.setBackgroundColor(ContextCompat.getColor(context, R.color.grey9b9b9b));
            }
        } else {
            llPremiumContainer.setVisibility(View.GONE);
        }

        txtPreview.setVisibility(View.GONE);
        // Subscribers can download, so the download area depends on whether a local copy exists.
        updateDownloadVisibility();
    }

    /**
     * Updates visibility of views for non subscribed users
     */
    private void showNonSubscriberLayout() {
        // Users without access see their balance, the buy button and the subscribe guide, and not
        // the login controls.
        clTokenBalance.setVisibility(View.VISIBLE);
        llBuyEpisode.setVisibility(View.VISIBLE);
        btnHowToSubscribe.setVisibility(View.VISIBLE);
        llLoginSignUpContainer.setVisibility(View.GONE);

        // The second character of the stored flags string decides between the subscribe guide and
        // a restyled buy button.
        if (AppPreferences.requireInstance().getFlags().charAt(1) == 'Y') {
            btnHowToSubscribe.setVisibility(View.VISIBLE);
        } else {
            btnHowToSubscribe.setVisibility(View.GONE);
            txtPodcastCost.setTextColor(Color.WHITE);
            llBuyEpisode.setBackgroundColor(Color.RED);
            llBuyEpisode.setForeground(null);
            // setMarginStart takes pixels, so 80 is not scaled by screen density.
            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) llBuyEpisode.getLayoutParams();
            params.setMarginStart(80);
            llBuyEpisode.setLayoutParams(params);
        }

        // A purchased episode reuses the subscriber layout, then forces the label to read
        // purchased.
        if (podcast.isPurchased()) {
            showSubscriberLayout();
            txtPremium.setText(getString(R.string.purchased));
        } else {
            if (podcast.isPremium()) {
                // do nothing
            } else {
                llPremiumContainer.setVisibility(View.GONE);
            }
            txtPreview.setVisibility(View.VISIBLE);
            // Unpurchased episodes cannot be downloaded, so the download area is hidden along with
            // showing the preview label.
            rlDownloadContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Must run after ButterKnife binding, which onViewCreated guarantees.
     */
    private void applyTypefaces() {
        txtPremium.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtPodcastTitle.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtPodcastDate.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtPodcastListenTime.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtPodcastDetails.setTypeface(FontManager.getInstance().getArialRegular());
        txtPreview.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtUnlockEpisodeTitle.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtPodcastCost.setTypeface(FontManager.getInstance().getDinAlternateBold());
        btnSignUp.setTypeface(FontManager.getInstance().getDinAlternateBold());
        btnLogin.setTypeface(FontManager.getInstance().getDinAlternateBold());
        btnHowToSubscribe.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtDownloadProgress.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtYourBalanceHeader.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtTokenBalance.setTypeface(FontManager.getInstance().getDinAlternateBold());
    }

    private DisposableObserver<String> getRxObserver() {
        // Returns the cached observer if one exists, so repeated subscribe calls from updateViews
        // and waitForPlayerReady pass the same instance.
        return (rxObserver != null) ? rxObserver : (rxObserver = new DisposableObserver<String>() {

            @Override
            public void onNext(String event) {
                // The stored podcast is what the player holds; only RX_PLAY compares it with this
                // screen's episode, while the other events reset the icon whatever episode they
                // came from.
                Podcast podcast = PodcastStorage.requireInstance().getPodcast();

                switch (event) {
                    case "RX_PLAY":
                        // only set play button when current podcast playing
                        Log.d("RX", "RX_PLAY");
                        if (podcast.getPostId().equals(PodcastDetailsFragment.this.podcast.getPostId())) {
                            imgPlayPausePodcast.setImageResource(R.drawable.ic_pause_red);
                            PodcastDetailsFragment.this.podcast.setPlaying(true);
                        }
                        break;
                    case "RX_PAUSE":
                        Log.d("RX", "RX_PAUSE");
                        imgPlayPausePodcast.setImageResource(R.drawable.ic_play_red);
                        PodcastDetailsFragment.this.podcast.setPlaying(false);
                        break;
                    case "RX_COMPLETE":
                        Log.d("RX", "RX_COMPLETE ");
                        imgPlayPausePodcast.setImageResource(R.drawable.ic_play_red);
                        PodcastDetailsFragment.this.podcast.setPlaying(false);
                        break;
                    case "RX_STOP":
                        Log.d("DEETS RX", "RX_STOP");
                        imgPlayPausePodcast.setImageResource(R.drawable.ic_play_red);
                        PodcastDetailsFragment.this.podcast.setPlaying(false);
                        Log.d("WAS PLAYED", wasPlayed + "");
                        Log.d("IS PREVIEW", isPreview + "");

                        // A preview that stops after the play button was re-enabled offers the
                        // unlock dialog 600 ms later; the stored podcast is cleared either way.
                        if (wasPlayed && isPreview) {
                            new Handler().postDelayed(this::showUnlockDialog, 600);
                        }
                        PodcastStorage.requireInstance().clearPodcastData();
                        break;
                }

            }

            private void showUnlockDialog() {
                // Skips the dialog when the fragment is gone or one is already open.
                if (isAdded() && !isDetached() && unlockDialog == null) {
                    unlockDialog = new UnlockEpisodeDialog(context, new UnlockListener() {
                        @Override
                        public void onBuyEpisode() {
                            // Dialog choices reuse the screen's own buttons through performClick,
                            // so buying or signing up follows the same path as a direct tap.
                            llBuyEpisode.performClick();
                        }

                        @Override
                        public void onCreateAccount() {
                            btnSignUp.performClick();
                        }

                        @Override
                        public void onHowToSubscribe() {
                            listener.openHowToSubscribe(true);
                        }
                    }, podcast);
                    unlockDialog.setOnDismissListener(this::onUnlockDialogDismissed);
                    if (unlockDialog != null && !unlockDialog.isShowing())
                        unlockDialog.show();
                }
            }

            private void onUnlockDialogDismissed(DialogInterface dialog) {
                // Resetting both fields lets a later stopped preview offer the dialog again.
                wasPlayed = false;
                unlockDialog = null;
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void refresh() {
    }


        /* <---- VIEW ANIMATIONS ------> */
        /*
         * Shows or hides the pulsing subscription check indicator in place of the premium label
         */

    private void hideCheckSubscription() {
        llCheckSubscriptionContainer.setVisibility(View.GONE);
        llPremiumContainer.setVisibility(View.VISIBLE);
        // Clearing the animation stops the pulse started in showCheckSubscription.
        llCheckSubscriptionContainer.clearAnimation();
    }

    private void showCheckSubscription() {
        llCheckSubscriptionContainer.setVisibility(View.VISIBLE);
        llPremiumContainer.setVisibility(View.GONE);
        // The premium label is hidden while the indicator pulses, and hideCheckSubscription
        // restores it.
        llCheckSubscriptionContainer.startAnimation(ViewAnimations.getPulsateFadeAnimation(context));
    }

        /* <---- END ANIMATIONS ------> */

    private void updateDownloadVisibility() {
        // A local Realm record means the episode is saved: hide the download area and copy its
        // file location onto the model; otherwise clear the location to null.
        RealmPodcast downloadedPodcast = presenter.getPodcastByIdLocal(podcast.getPostId());
        if (downloadedPodcast != null) {
            rlDownloadContainer.setVisibility(View.GONE);
            podcast.setFileLocation(downloadedPodcast.getFileLocation());
        } else {
            rlDownloadContainer.setVisibility(View.VISIBLE);
            podcast.setFileLocation(null);
        }
    }

    @Override
    public void onSubscriptionChecked() {
        // Chooses the layout the same way updateViews does, but does not rebind the details or
        // refresh the preview flag.
        hideCheckSubscription();
        if (AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT)) {
            showGuestLayout();
        } else {
            if (SubscriptionUtils.canAccessPodcast(AppPreferences.requireInstance().getSubscriptions(), podcast)) {
                showSubscriberLayout();
            } else {
                // user has not bought this episode
                showNonSubscriberLayout();
            }
        }
    }

    @Override
    public void onNetworkError() {
        if (listener != null && isAdded()) {
            listener.showAlertDialog(getString(R.string.network_error_title), getString(R.string.network_error_body), null);
        }
    }

    @Override
    public void onGenericError(String message) {
        if (isAdded()) {
            DialogUtils.showSingleButtonDialog(getString(R.string.oops), message, context, null);
        }
    }

    @Override
    public void updateTokenBalance(int tokenBalance) {
        // Replaces the balance shown from preferences in onResume.
        if (isAdded()) txtTokenBalance.setText(String.format(getString(R.string.tokens_argument), tokenBalance));
    }

    @Override
    public void onTimeout() {
        if (listener != null && isAdded()) {
            listener.showAlertDialog(getString(R.string.timeout_title), getString(R.string.timeout_body), null);
        }
    }

    /**
     * Runs on a plain background thread started from onPlayPauseClicked, polling the player once a
     * second until it reports prepared. There is no timeout: if the player never becomes prepared
     * the thread keeps looping until a newer tap or onDestroy interrupts it, which ends it.
     */
    private void waitForPlayerReady() {
        // Wait until the player is prepared
        while (!audioPlayer.isPrepared()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
        // Reached on the waiting thread, not the main thread, once the player reports prepared.
        audioPlayer.subscribeToPlaybackEvents(getRxObserver());
    }

    private void enablePlayButton() {
        // Posted 1200 ms after each tap; arming wasPlayed here means RX_STOP offers the unlock
        // dialog only after a real play attempt.
        imgPlayPausePodcast.setEnabled(true);
        wasPlayed = true;
    }
}
