/*
 * Shows one video's details (artwork, title, description, date and token cost) and picks one of
 * three layouts from stored preferences and the video's own fields: guest, purchase, or
 * subscribed. The fragment is built with either a whole Video or only its id. onResume then either
 * shows the video at once or asks the presenter to load it, and the presenter reports back through
 * the VideoDetailsView callbacks such as showVideo, showBalance and showPurchaseSuccess. Each time
 * the content or the purchase result changes, the visibility decision runs first and a staggered
 * entrance animation follows 100 ms later. Play opens the local player, or the cast expanded
 * controls when the connected cast session already holds the same post id.
 */
package co.ixsara.theanfieldwrap.videoDetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Video;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;
import co.ixsara.theanfieldwrap.utils.AnimatedFragment;
import co.ixsara.theanfieldwrap.utils.BaseActivity;
import co.ixsara.theanfieldwrap.utils.DateTimeUtils;
import co.ixsara.theanfieldwrap.utils.DialogUtils;
import co.ixsara.theanfieldwrap.utils.DisplayUtils;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.GlideUtils;
import co.ixsara.theanfieldwrap.utils.NetworkUtils;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;
import co.ixsara.theanfieldwrap.utils.SubscriptionUtils;
import co.ixsara.theanfieldwrap.utils.TawController;
import co.ixsara.theanfieldwrap.utils.ViewAnimations;
import co.ixsara.theanfieldwrap.videoPlayer.VideoPlayerActivity;

import com.google.android.gms.cast.MediaInfo;
import com.loopeer.shadow.ShadowView;

import pl.droidsonroids.casty.Casty;
import pl.droidsonroids.casty.ExpandedControlsActivity;

import org.parceler.Parcels;

import listeners.ConfirmListener;

import presenter.VideoDetailsPresenter;
import presenter.ShopPresenterImpl;
import presenter.VideoDetailsView;

import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

import review.ReviewPrompt;
import app.podcast.PodcastPlayer;
import app.podcast.PodcastStorage;
import app.presenter.ContentNavigator;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YtFile;

/**
 * The VideoDetailsFragment class shows full details for the selected video.
 */
public class VideoDetailsFragment extends AnimatedFragment implements VideoDetailsView, Casty.OnConnectChangeListener {
    /**
     * Passed to TawController.setCurrentScreen in onResume as the screen name.
     */
    private static final String TAG = VideoDetailsFragment.class.getSimpleName();
    private ContentNavigator listener;
    /**
     * Assigned only in setPresenter, which rejects null; onCreate builds a ShopPresenterImpl with
     * this view and keeps no reference to it.
     */
    private VideoDetailsPresenter presenter;
    /**
     * Non-null when built by newInstance or after showVideo has run; onResume uses it directly
     * instead of fetching by videoId.
     */
    private Video video;
    /**
     * Set only when built by newInstanceById; onResume then passes it to presenter.getVideoById,
     * and onPause uses it for the analytic when video is still null.
     */
    private String videoId;
    private Casty casty;
    /**
     * True while the cast player is playing, paused or buffering; recomputed in onConnected and on
     * each session update, and cleared in onDisconnected.
     */
    private boolean castPlaybackActive;
    com.google.android.gms.cast.framework.media.RemoteMediaClient remoteMediaClient;
    /**
     * The "id" value from the custom data of the media loaded on the connected cast device, or
     * null when there is no session or no id; onPlayClicked compares it with the video's post id.
     */
    String castVideoId = null;
    /**
     * The host activity cast in onAttach; used to pause or stop audio before video playback or on
     * logout.
     */
    private PodcastPlayer playerController;
    /**
     * The attached host, stored in onAttach; used for dialogs, Glide, dp conversion, Casty and
     * network checks.
     */
    private Context context;
    @BindView(R.id.txt_video_title)
    TextView txtVideoTitle;
    @BindView(R.id.txt_video_details)
    TextView txtVideoDetails;
    @BindView(R.id.txt_date)
    TextView txtVideoDate;
    @BindView(R.id.txt_video_cost)
    TextView txtVideoCost;
    @BindView(R.id.sv_play)
    ShadowView svPlayButton;
    @BindView(R.id.txt_unlock_episode)
    TextView txtUnlockEpisodeTitle;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_sign_up)
    Button btnSignUp;
    @BindView(R.id.btn_how_to_subscribe)
    Button btnHowToSubscribe;
    @BindView(R.id.txt_premium)
    TextView txtPremium;
    @BindView(R.id.txt_background_play)
    TextView txtBackgroundPlay;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_login_sign_up_container)
    LinearLayout llLoginSignUpContainer;
    @BindView(R.id.ll_premium_container)
    LinearLayout llPremiumContainer;
    @BindView(R.id.ll_buy_episode)
    LinearLayout llBuyEpisode;
    @BindView(R.id.ll_check_subscription_container)
    LinearLayout llCheckSubscriptionContainer;
    @BindView(R.id.img_thumbnail)
    ImageView imgVideoMainImage;
    @BindView(R.id.cl_video_main_image)
    ConstraintLayout clVideoMainImage;
    @BindView(R.id.cl_unlock_episode)
    ConstraintLayout clUnlockEpisodeContainer;
    @BindView(R.id.img_locked)
    ImageView imgLocked;
    @BindView(R.id.img_play)
    ImageView imgPlayVideo;
    @BindView(R.id.txt_your_balance_header)
    TextView txtYourBalanceHeader;
    @BindView(R.id.txt_token_balance)
    TextView txtTokenBalance;
    @BindView(R.id.cl_token_balance)
    ConstraintLayout clTokenBalance;

    /**
     * Every slide-in helper starts its view 50 dp away, converted to pixels for the current screen
     * density, with no delay and no end callback.
     */
    private void slideInUnlockEpisode() {
        ViewAnimations.fadeAndSlideIn(clUnlockEpisodeContainer, DisplayUtils.dpToPx(50.0F, context), 0, null);
    }

    private void slideInMainImage() {
        ViewAnimations.fadeAndSlideIn(clVideoMainImage, DisplayUtils.dpToPx(50.0F, context), 0, null);
    }

    public static VideoDetailsFragment newInstance(Video video) {
        VideoDetailsFragment videoDetailsFragment = new VideoDetailsFragment();

        Bundle arguments = new Bundle();
        // The video travels as a parcel under "VIDEO", which onCreate reads back.
        arguments.putParcelable("VIDEO", Parcels.wrap(video));
        videoDetailsFragment.setArguments(arguments);

        return videoDetailsFragment;
    }

    public static VideoDetailsFragment newInstanceById(String videoId){
        VideoDetailsFragment videoDetailsFragment = new VideoDetailsFragment();

        Bundle arguments = new Bundle();
        // Only the id is stored. The video is then fetched by the presenter when onResume runs.
        arguments.putString("VIDEO_ID", videoId);
        videoDetailsFragment.setArguments(arguments);

        return videoDetailsFragment;
    }

    /**
     * Runs from onViewCreated, after ButterKnife has bound the views in onCreateView, so none of
     * these fields are null here.
     */
    private void setClickListeners() {
        llBack.setOnClickListener(this::onBackClicked);
        btnSignUp.setOnClickListener(this::onSignUpClicked);
        btnLogin.setOnClickListener(this::onLoginClicked);
        btnHowToSubscribe.setOnClickListener(this::onHowToSubscribeClicked);
        imgPlayVideo.setOnClickListener(this::onPlayClicked);
        llBuyEpisode.setOnClickListener(this::onBuyClicked);
        clTokenBalance.setOnClickListener(this::onTokenBalanceClicked);
    }

    /**
     * Binds the content, then picks exactly one state: guest comes first, then purchase when the
     * user lacks the video subscription level and the video costs tokens, and otherwise
     * subscribed.
     */
    private void updateViewState() {
        bindVideo();
        if (AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT)) {
            showGuestState();
        } else if (!SubscriptionUtils.hasVideoLevel(AppPreferences.requireInstance().getSubscriptions()) && video.getCost() != 0) {
            showPurchaseState();
        } else {
            showSubscribedState();
        }
    }

    /**
     * Guests never see the play or buy controls. The premium container is removed for free videos,
     * but for paid ones it is only hidden, so it still takes up its layout space.
     */
    private void showGuestState() {
        clTokenBalance.setVisibility(View.GONE);
        btnHowToSubscribe.setVisibility(View.GONE);
        svPlayButton.setVisibility(View.GONE);
        llLoginSignUpContainer.setVisibility(View.VISIBLE);
        llBuyEpisode.setVisibility(View.GONE);
        if (video.getCost() == 0) {
            llPremiumContainer.setVisibility(View.GONE);
        } else {
            llPremiumContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the play button and hides the lock and unlock panels. The premium badge is removed
     * only for a free video when the user has no video level; otherwise it is relabelled as
     * subscribed on a grey background.
     */
    private void showSubscribedState() {
        clTokenBalance.setVisibility(View.VISIBLE);
        imgLocked.setVisibility(View.GONE);
        clUnlockEpisodeContainer.setVisibility(View.GONE);
        svPlayButton.setVisibility(View.VISIBLE);
        if (video.getCost() == 0 && !SubscriptionUtils.hasVideoLevel(AppPreferences.requireInstance().getSubscriptions())) {
            llPremiumContainer.setVisibility(View.GONE);
        } else {
            txtPremium.setText(getString(R.string.subscribed));
            txtPremium.setBackgroundColor(ContextCompat.getColor(context, R.color.grey9b9b9b));
        }
    }

    /**
     * Shows the buy control and the token balance; the how-to-subscribe button and the buy styling
     * depend on the second character of the stored flags string, so that string must have at least
     * two characters.
     */
    private void showPurchaseState() {
        clTokenBalance.setVisibility(View.VISIBLE);
        llLoginSignUpContainer.setVisibility(View.GONE);
        llBuyEpisode.setVisibility(View.VISIBLE);
        // With 'Y' the layout keeps its own buy styling and the how-to-subscribe button shows; any
        // other character hides that button and restyles the buy control on its own.
        if (AppPreferences.requireInstance().getFlags().charAt(1) == 'Y') {
            btnHowToSubscribe.setVisibility(View.VISIBLE);
        } else {
            btnHowToSubscribe.setVisibility(View.GONE);
            txtVideoCost.setTextColor(Color.WHITE);
            llBuyEpisode.setBackgroundColor(Color.RED);
            llBuyEpisode.setForeground(null);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) llBuyEpisode.getLayoutParams();
            // Layout margins are in pixels, so this is 80 px, not 80 dp.
            lp.setMarginStart(80);
            llBuyEpisode.setLayoutParams(lp);
        }

        // A purchased video reuses the subscribed layout, whose "subscribed" text is then
        // overwritten with "purchased" while the grey background stays.
        if (video.isPurchased()) {
            showSubscribedState();
            txtPremium.setText(getString(R.string.purchased));
        } else if (video.getCost() == 0) {
            llPremiumContainer.setVisibility(View.GONE);
            svPlayButton.setVisibility(View.INVISIBLE);
        } else {
            svPlayButton.setVisibility(View.GONE);
        }
    }

    private void applyTypefaces() {
        txtPremium.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtBackgroundPlay.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtVideoTitle.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtVideoDate.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtVideoDetails.setTypeface(FontManager.getInstance().getArialRegular());
        txtVideoCost.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtUnlockEpisodeTitle.setTypeface(FontManager.getInstance().getDinAlternateBold());
        btnLogin.setTypeface(FontManager.getInstance().getDinAlternateBold());
        btnSignUp.setTypeface(FontManager.getInstance().getDinAlternateBold());
        btnHowToSubscribe.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtYourBalanceHeader.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtTokenBalance.setTypeface(FontManager.getInstance().getDinAlternateBold());
    }

    /**
     * clearAnimation stops the pulsing started by showSubscriptionCheck; the container is hidden
     * first, so it does not linger after the animation stops.
     */
    private void hideSubscriptionCheck() {
        llCheckSubscriptionContainer.setVisibility(View.GONE);
        llPremiumContainer.setVisibility(View.VISIBLE);
        txtPremium.setVisibility(View.VISIBLE);
        imgLocked.setVisibility(View.VISIBLE);
        txtBackgroundPlay.setVisibility(View.VISIBLE);
        llCheckSubscriptionContainer.clearAnimation();
    }

    /**
     * Swaps the premium and lock indicators for a pulsing check panel until showSubscription calls
     * hideSubscriptionCheck.
     */
    private void showSubscriptionCheck() {
        llCheckSubscriptionContainer.setVisibility(View.VISIBLE);
        txtPremium.setVisibility(View.GONE);
        imgLocked.setVisibility(View.GONE);
        txtBackgroundPlay.setVisibility(View.GONE);
        llPremiumContainer.setVisibility(View.GONE);

        Animation anim = ViewAnimations.getPulsateFadeAnimation(context);
        llCheckSubscriptionContainer.startAnimation(anim);
    }

    /**
     * Fills in the text and image only; visibility of the purchase controls is left to the state
     * methods.
     */
    private void bindVideo() {
        GlideUtils.glideWith(context)
                .load(video.getLargeImage())
                .placeholder(R.drawable.ic_placeholder_video_large)
                .into(imgVideoMainImage);

        txtVideoTitle.setText(Html.fromHtml(video.getTitle()));
        // The regex matches newline characters and turns them into <br>, because Html.fromHtml
        // would otherwise collapse them to spaces; "a\nb" becomes "a<br>b".
        String contentReplaced = video.getContent().replaceAll("\\n", "<br>");
        txtVideoDetails.setText(Html.fromHtml(contentReplaced));

        txtVideoDate.setText(DateTimeUtils.formatDate(video.getCreatedDate()));
        // For a free video the cost text is left as the layout defines it; for a cost of 3 the
        // text is the tokens_argument string formatted with 3.
        if (video.getCost() != 0) {
            txtVideoCost.setText(String.format(getString(R.string.tokens_argument), video.getCost()));
        }

        // Only videos whose type is not "youtube" show the background-play label.
        if (video.getType().equals("youtube")) {
            txtBackgroundPlay.setVisibility(View.GONE);
        } else {
            txtBackgroundPlay.setVisibility(View.VISIBLE);
        }
    }

    private void startEntranceAnimations() {
        // Every slide-in below touches bound views, so nothing is scheduled unless isAdded() holds.
        // Each delay is 100 ms after the previous group, giving a staggered entrance from 100 to
        // 500 ms.
        if (!isAdded()) {
            return;
        }

        new Handler().postDelayed(() -> {
            slideInMainImage();
        }, 100);

        // Example: a signed-in user without a video level and a video costing 5 fails this test,
        // so the play button slides in only if the video was purchased.
        if (!AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT) && (SubscriptionUtils.hasVideoLevel(AppPreferences.requireInstance().getSubscriptions()) || video.getCost() == 0)) {
            new Handler().postDelayed(() -> {
                slideInPlayButton();
            }, 200);
        } else if (video.isPurchased()) {
            new Handler().postDelayed(() -> {
                slideInPurchasedPlayButton();
            }, 200);
        }

        // Free videos for users without a video level get no premium slide-in, which matches the
        // premium container that the state methods remove in that case.
        if (video.getCost() != 0 || SubscriptionUtils.hasVideoLevel(AppPreferences.requireInstance().getSubscriptions())) {
            new Handler().postDelayed(() -> {
                slideInPremium();
            }, 200);
        }

        new Handler().postDelayed(() -> {
            slideInTitle();
        }, 300);

        new Handler().postDelayed(() -> {
            slideInDate();
        }, 400);

        new Handler().postDelayed(() -> {
            slideInDetails();
        }, 500);

        // Only a container still INVISIBLE slides in; the subscribed state sets it GONE, so it is
        // skipped there.
        if (clUnlockEpisodeContainer.getVisibility() == View.INVISIBLE) {
            new Handler().postDelayed(() -> {
                slideInUnlockEpisode();
            }, 500);
        }
    }

    /**
     * Forwards to the host's onRetry; onRefreshRequested calls it 300 ms after the request.
     */
    private void refreshFromPresenter() {
        listener.onRetry();
    }

    /**
     * Calls presenter.onRelease; onResume schedules it 600 ms after showing the subscription check
     * panel.
     */
    private void refreshVideoDetails() {
        presenter.onRelease();
    }

    /**
     * Recomputes castPlaybackActive from Casty's player each time the cast session updates.
     */
    private void onCastSessionUpdated(com.google.android.gms.cast.framework.CastSession castSession) {
        castPlaybackActive = casty.getPlayer().isPlaying() || casty.getPlayer().isPaused() || casty.getPlayer().isBuffering();
    }

    private void onBackClicked(View view) {
        listener.navigateBack();
    }

    private void onSignUpClicked(View view) {
        listener.openSignUp();
    }

    private void onLoginClicked(View view) {
        listener.showSignIn();
    }

    private void onHowToSubscribeClicked(View view) {
        listener.openHowToSubscribe(true);
    }

    /**
     * Chooses between controlling an existing cast session and starting local playback.
     */
    private void onPlayClicked(View view) {
        // An audio player that is playing is paused first, so it does not play over the video.
        if (playerController.isPlaying()) {
            playerController.pause();
        }
      
        // If the cast device already holds this post, the expanded cast controls open instead of a
        // new local player, so playback is not restarted.
        if(castVideoId != null && castVideoId.equals(video.getPostId())) {
            startActivity(new Intent(context, ExpandedControlsActivity.class));
        }else {
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            // The PlayedVideo analytic is recorded only for local playback, not when the cast
            // controls open.
            presenter.recordAnalytic("PlayedVideo", video.getPostId(), "1");
            intent.putExtra("PARCEL_VIDEO", Parcels.wrap(video));
            startActivity(intent);
        }
    }

    /**
     * Nothing is bought until the user confirms; cancelling does nothing.
     */
    private void onBuyClicked(View view) {
        DialogUtils.showTwoButtonDialog("Are you sure?", "Are you sure you want to purchase the video " + this.video.getTitle() + "?", context, new ConfirmListener() {
            @Override
            public void onConfirm() {
                presenter.purchaseItem(video.getPostId());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void onTokenBalanceClicked(View view) {
        listener.openPurchases();
    }

    private void slideInPlayButton() {
        ViewAnimations.fadeAndSlideIn(svPlayButton, DisplayUtils.dpToPx(50.0F, context), 0, null);
    }

    private void slideInPurchasedPlayButton() {
        ViewAnimations.fadeAndSlideIn(svPlayButton, DisplayUtils.dpToPx(50.0F, context), 0, null);
    }

    private void slideInPremium() {
        ViewAnimations.fadeAndSlideIn(llPremiumContainer, DisplayUtils.dpToPx(50.0F, context), 0, null);
    }

    private void slideInTitle() {
        ViewAnimations.fadeAndSlideIn(txtVideoTitle, DisplayUtils.dpToPx(50.0F, context), 0, null);
    }

    private void slideInDate() {
        ViewAnimations.fadeAndSlideIn(txtVideoDate, DisplayUtils.dpToPx(50.0F, context), 0, null);
    }

    private void slideInDetails() {
        ViewAnimations.fadeAndSlideIn(txtVideoDetails, DisplayUtils.dpToPx(50.0F, context), 0, null);
    }

    @Override
    public void showBalance(int tokenBalance) {
        // getString needs the fragment to be attached, so a late balance callback is dropped
        // instead of failing.
        if (isAdded()) {
            txtTokenBalance.setText(String.format(getString(R.string.tokens_argument), tokenBalance));
        }
    }

    // Records that the user stopped viewing this video.
    @Override
    public void onPause() {
        super.onPause();
        // Prefers the loaded video's post id and falls back to the id argument; with neither set,
        // no analytic is sent.
        if(video != null) {
            presenter.recordAnalytic("StoppedViewingVideoArticle", String.valueOf(video.getPostId()), "1");
        } else if(videoId != null) {
            presenter.recordAnalytic("StoppedViewingVideoArticle", String.valueOf(videoId), "1");
        }
    }

    @Override
    public void showLoading() {
        // Logs out through the presenter, stops any playing audio, clears stored podcast data,
        // then returns the host to the welcome screen.
        presenter.logout(context);
        if (playerController.isPlaying()) {
            playerController.stop();
        }
        PodcastStorage.requireInstance().clearPodcastData();
        listener.showWelcome();
    }

    @Override
    public void onStart2() {
        // Shows the network error alert only while both a host listener exists and the fragment is
        // attached.
        if (this.listener != null) {
            if (isAdded()) {
                this.listener.showAlertDialog(getString(R.string.network_error_title), getString(R.string.network_error_body), null);
            }
        }
    }

    /** A request failed for want of a connection: the same notice as for no connection at all. */
    @Override
    public void hideLoading() {
        onStart2();
    }

    @Override
    public void setPresenter(VideoDetailsPresenter presenter) {
        // A null presenter fails immediately, rather than when it is first used.
        if (presenter == null) {
            throw new RuntimeException("Presenter is null");
        }
        this.presenter = presenter;
    }

    // Shows the token balance, loads the video and re-checks the subscription when requested.
    @Override
    public void onResume() {
        super.onResume();
        TawController.setCurrentScreen(TAG);
        // The stored balance shows at once; presenter.loadWallet is called at the end of this
        // method.
        if (isAdded()) {
            txtTokenBalance.setText(String.format(getString(R.string.tokens_argument), AppPreferences.requireInstance().getInt(PrefKey.TOKEN_BALANCE)));
        }

        if (video != null) {
            showVideo(video);
        } else {
            // With no video yet, loading goes through the presenter using the id passed to
            // newInstanceById.
            presenter.getVideoById(videoId);
        }

        // Runs only for signed-in users and only when ReviewPrompt reports that its prompt should
        // show. setPromptShown(false) is called before the panel appears, and the 600 ms delay
        // lets the pulsing panel show before refreshVideoDetails runs.
        if (!AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT) &&
                ReviewPrompt.getInstance().shouldShowPrompt()) {

            ReviewPrompt.getInstance().setPromptShown(false);
            showSubscriptionCheck();
            new Handler().postDelayed(() -> {
                refreshVideoDetails();
            }, 600);
        }
        presenter.loadWallet();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyTypefaces();
        setClickListeners();
        // The host must be a BaseActivity, otherwise this cast throws; this fragment receives both
        // connection changes and session updates.
        casty = Casty.create((BaseActivity) context);
        casty.setOnConnectChangeListener(this);
        casty.setOnCastSessionUpdatedListener(this::onCastSessionUpdated);
    }

    @Override
    public void showPurchaseSuccess(boolean isSuccess) {
        // The result is written to the video before the state is rebuilt, so a success leads
        // updateViewState into the purchased branch of showPurchaseState.
        video.setPurchased(isSuccess);
        if (isAdded()) {
            updateViewState();
            new Handler().postDelayed(() -> {
                startEntranceAnimations();
            }, 100);
        }
    }

    /**
     * Method to show the selected Video to the user.
     *
     * @param video Video object is the content shown to the user
     */
    @Override
    public void showVideo(Video video) {
        // The video is stored and the view analytic recorded even when the fragment is detached;
        // the view work below waits for attachment.
        this.video = video;
        presenter.recordAnalytic("ViewedVideoArticle", String.valueOf(video.getPostId()), "1");
        if (isAdded()) {
            // A "youtube" video whose URL has no "http" is treated as a bare id, so play stays
            // disabled until a direct stream URL has been extracted.
            if (this.video.getType().equals("youtube") && !this.video.getVideoUrl().contains("http")) {
                imgPlayVideo.setClickable(false);
                imgPlayVideo.setEnabled(false);
                new YouTubeExtractor(context) {
                    @Override
                    protected void onExtractionComplete(SparseArray<YtFile> sparseArray, VideoMeta videoMeta) {
                        if (sparseArray != null) {
                            // Key 22 is tried first and key 18 is the fallback; if neither entry
                            // exists, or the array is null, the play button stays disabled.
                            YtFile ytFile = sparseArray.get(22);
                            if (ytFile == null) {
                                ytFile = sparseArray.get(18);
                            }
                            if (ytFile != null) {
                                String playUrl = ytFile.getUrl();
                                // The extracted URL replaces the id on the stored video, so
                                // onPlayClicked later sends a playable URL to VideoPlayerActivity.
                                VideoDetailsFragment.this.video.setVideoUrl(playUrl);

                                // The callback can arrive after the view has gone, so the view is
                                // touched only when isAdded() still holds.
                                if (isAdded()) {
                                    imgPlayVideo.setClickable(true);
                                    imgPlayVideo.setEnabled(true);
                                }
                            }
                        }
                    }
                }.extract("https://www.youtube.com/watch?v=" + this.video.getVideoUrl(), true, true);
            }
            // The state is applied before the animations are scheduled, because
            // startEntranceAnimations reads the unlock container's visibility.
            updateViewState();
            new Handler().postDelayed(() -> {
                startEntranceAnimations();
            }, 100);

        }
    }

    @Override
    public boolean isActive() {
        // Reports whether the device is online rather than anything about the fragment's
        // lifecycle.
        return NetworkUtils.isOnline(this.context);
    }

    @Override
    public void onRefreshRequested() {
        // The 300 ms delay comes before the host retry in refreshFromPresenter.
        new Handler().postDelayed(() -> {
            refreshFromPresenter();
        }, 300);
    }

    @Override
    public void showMessage(String message) {
        listener.showError(message);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must implement both ContentNavigator and PodcastPlayer, otherwise these casts
        // throw ClassCastException on attach.
        this.listener = (ContentNavigator) context;
        this.playerController = (PodcastPlayer) context;
    }

    @Override
    public void showSubscription() {
        // Stops the pulsing check panel and restores the premium indicators, then reapplies the
        // same three-way choice as updateViewState, without rebinding the content.
        hideSubscriptionCheck();
        if (AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT)) {
            showGuestState();
        } else if (!SubscriptionUtils.hasVideoLevel(AppPreferences.requireInstance().getSubscriptions()) && video.getCost() != 0) {
            showPurchaseState();
        } else {
            showSubscribedState();
        }
    }

    @Override
    public void onConnected() {
        // Reads the current session's media custom data so that onPlayClicked can tell whether
        // this post is already on the cast device.
        this.castPlaybackActive = casty.getPlayer().isPlaying() || casty.getPlayer().isPaused() || casty.getPlayer().isBuffering();
        remoteMediaClient = com.google.android.gms.cast.framework.CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession().getRemoteMediaClient();
        if(remoteMediaClient != null){
            MediaInfo currentMediaInfo = remoteMediaClient.getMediaInfo();
            if(currentMediaInfo != null && currentMediaInfo.getCustomData() != null){
                JSONObject videoIdJsonObject = currentMediaInfo.getCustomData();
                try {
                    // When the custom data has no "id" key, the exception is printed and
                    // castVideoId keeps its previous value.
                    castVideoId = videoIdJsonObject.getString("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDisconnected() {
        // After a disconnect, Play always starts local playback.
        this.castPlaybackActive = false;
        castVideoId = null;
    }

    @Override
    public void onRetry() {
        // Forwards to the host only while both a listener exists and the fragment is attached.
        if (this.listener != null) {
            if (isAdded()) {
                this.listener.onRetry();
            }
        }
    }

    /**
     * Reads the video or video id from the arguments and creates the presenter.
     *
     * @param savedInstanceState the saved state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            video = Parcels.unwrap(getArguments().getParcelable("VIDEO"));
            videoId = getArguments().getString("VIDEO_ID");
        }
        // Each fragment opens a Realm default instance for its local repository.
        DataRepository dataRepository = new DataRepository(new LocalRepository(Realm.getDefaultInstance()), new RemoteRepository());
        // Constructed with this view; the presenter field is filled only when setPresenter is
        // called.
        new ShopPresenterImpl(this, dataRepository);
    }

    @Override
    public void navigateBack() {
        this.listener.navigateBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_details, container, false);
        // Binds every @BindView field to this inflated view; onViewCreated depends on these
        // fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showError2(String message) {
        if (this.listener != null) {
            if (isAdded()) {
                this.listener.showAlertDialog(getString(R.string.error), message, null);
            }
        }
    }

    @Override
    public void showOops(String message) {
        // Unlike the listener-based alerts, this dialog is shown directly on the stored context.
        if (isAdded()) {
            DialogUtils.showSingleButtonDialog(getString(R.string.oops), message, context, null);
        }
    }

    @Override
    public void showEmpty() {
        // Shows the timeout alert through the host, under the same listener and attachment checks
        // as onStart2.
        if (this.listener != null) {
            if (isAdded()) {
                this.listener.showAlertDialog(getString(R.string.timeout_title), getString(R.string.timeout_body), null);
            }
        }
    }

    @Override
    public void showLowBalance() {
        // Confirming sends the user to the host's token purchase screen; cancelling leaves the
        // video page unchanged.
        if (isAdded()) {
            DialogUtils.showTwoButtonDialog(getString(R.string.not_enough_tokens), getString(R.string.balance_too_low_explanation), context, new ConfirmListener() {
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
}
