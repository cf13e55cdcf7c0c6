/*
 * Shows a player screen for one podcast, with artwork, title, seek bar, play/pause/skip controls
 * and a download button. onAttach takes the host activity as navigator and player, and onCreate
 * reads the arguments from newInstance and builds the presenter. onResume works out subscription
 * access, displays the podcast, and starts a background wait that hands off to a once-a-second UI
 * refresh loop. The loop runs while progressHandler is non-null, and onPause or the end of the
 * track clears it. Download events from Fetch arrive only between onResume and onPause and pass
 * through updateDownloadProgress.
 */
package app.player;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.core.view.GestureDetectorCompat;

import app.podcast.PodcastPlayer;
import app.podcast.PodcastStorage;
import app.presenter.ContentNavigator;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.RealmPodcast;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;
import co.ixsara.theanfieldwrap.home.HomeActivity;
import co.ixsara.theanfieldwrap.utils.AnimatedFragment;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.DateTimeUtils;
import co.ixsara.theanfieldwrap.utils.DialogUtils;
import co.ixsara.theanfieldwrap.utils.DisplayUtils;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.GlideUtils;
import co.ixsara.theanfieldwrap.utils.PrefKey;
import co.ixsara.theanfieldwrap.utils.SubscriptionUtils;
import co.ixsara.theanfieldwrap.utils.SwipeGestureListener;
import co.ixsara.theanfieldwrap.utils.TawController;

import com.loopeer.shadow.ShadowView;

import com.tonyodev.fetch2core.DownloadBlock;

import io.realm.Realm;

import java.util.List;
import java.util.Locale;

import databinding.PodcastPlayerBinding;

import org.parceler.Parcels;

import errors.ErrorMessages;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Status;

public class PodcastPlayerFragment extends AnimatedFragment implements PlayerView, FetchListener {
  private static final String TAG = PodcastPlayerFragment.class.getSimpleName();
  private GestureDetectorCompat gestureDetector;
  private PodcastPlayerBinding binding;
  private PodcastPlayer player;
  /**
   * Serves as the refresh loop's on/off flag. It is non-null from onResume until onPause or the
   * end of the track.
   */
  private Handler progressHandler;
  private Thread playerWait;
  private Context context;
  private PlayerPresenter presenter;
  private Podcast podcast;
  private View rootView;
  /**
   * Starts as the SHOULD_QUEUE argument and is cleared in onPause, so a later resume does not
   * queue the podcast again.
   */
  private boolean shouldQueue;
  private ContentNavigator playerHost;
  /**
   * Keeps a second download error dialog from opening while one is showing; dismissing the dialog
   * resets it.
   */
  private boolean errorShown = false;
  /**
   * Recomputed on every onResume. It is true for guest accounts, or when the stored subscriptions
   * cannot access this podcast.
   */
  private boolean notSubscribed;

  /**
   * Swaps the button for the progress indicator before asking the presenter to start, and later
   * Fetch events keep the indicator current.
   */
  private void onDownloadClicked(View view) {
    binding.downloadButton.setVisibility(View.GONE);
    binding.downloadProgress.setVisibility(View.VISIBLE);
    presenter.downloadPodcast(podcast, context);
  }

  /**
   * Requires the artwork view to hold a BitmapDrawable at the time of the call. displayPodcast
   * schedules this 800 ms after it runs.
   */
  private void queuePodcastWithArtwork() {
    player.preparePodcast(podcast, ((BitmapDrawable) binding.artworkImage.getDrawable()).getBitmap());
  }

  private void hideLoaderView() {
    binding.loaderView.setVisibility(View.GONE);
  }

  /**
   * Catches and prints any exception from starting the loader, so display continues without it.
   */
  private void playLoader() {
    try {
      binding.loaderView.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sets both width and height of the shadow and the image to the animated value, keeping them
   * square. requestLayout is needed because the params are changed in place.
   */
  private void animateMiniArtwork(ValueAnimator animation) {
    Integer value = (Integer) animation.getAnimatedValue();
    binding.artworkShadow.getLayoutParams().height = value;
    binding.artworkShadow.getLayoutParams().width = value;
    binding.artworkImage.getLayoutParams().height = value;
    binding.artworkImage.getLayoutParams().width = value;
    binding.artworkShadow.requestLayout();
    binding.artworkImage.requestLayout();
  }

  /**
   * The keys "PODCAST" and "SHOULD_QUEUE" must match those read in onCreate. The podcast is
   * wrapped with Parceler so it can go into the Bundle.
   */
  public static PodcastPlayerFragment newInstance(Podcast podcast, boolean shouldQueue) {
    PodcastPlayerFragment fragment = new PodcastPlayerFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("PODCAST", Parcels.wrap(podcast));
    bundle.putBoolean("SHOULD_QUEUE", shouldQueue);
    fragment.setArguments(bundle);
    return fragment;
  }

  private void bindClickListeners() {
    binding.playPauseButton.setOnClickListener(this::onPlayPauseClick);
    binding.skipBackButton.setOnClickListener(this::onSkipBackClick);
    binding.skipForwardButton.setOnClickListener(this::onSkipForwardClick);
    binding.toolbar.minimiseButton.setOnClickListener(this::onMinimiseClick);
    binding.downloadButton.setOnClickListener(this::onDownloadClicked);
  }

  /**
   * Runs on each onResume. When queuing, it hides the play button, starts the loader after 100 ms,
   * turns on autoplay and queues the podcast after 800 ms; otherwise it only hides the loader
   * after 100 ms.
   */
  private void displayPodcast() {
    GlideUtils.glideWith(context)
        .load(podcast.getMediumImage())
        .placeholder(R.drawable.ic_placeholder_podcast_small)
        .into(binding.artworkImage);
    binding.titleText.setText(Html.fromHtml(podcast.getTitle()));
    if (shouldQueue) {
      binding.playPauseButton.setVisibility(View.GONE);
      new Handler().postDelayed(this::playLoader, 100);
      PodcastStorage.requireInstance().setAutoPlay(true);
      new Handler().postDelayed(this::queuePodcastWithArtwork, 800);
    } else {
      new Handler().postDelayed(this::hideLoaderView, 100);
    }
    // Non-subscribers never see the download button. Subscribers see it unless a local copy
    // exists.
    if (!notSubscribed) {
      checkDownloaded();
    } else {
      binding.downloadButton.setVisibility(View.GONE);
    }
    // setup size
    if (player.isCurrentPodcast(podcast) && player.isPlaying() || shouldQueue) {
      setExpandedSize(false);
    } else {
      setCollapsedSize(false);
    }
  }

  private void setupSeekBar() {
    binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      // Only user drags seek. The refresh loop sets progress every second, and those programmatic
      // changes must not move playback.
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
          player.seekTo(progress);
        }
      }

      // Touching the bar pauses playback, and releasing it does not resume.
      @Override public void onStartTrackingTouch(SeekBar seekBar) {
        player.pause();
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
        // no op
      }
    });
  }

  private void applyTypefaces() {
    binding.toolbar.toolbarTitle.setTypeface(FontManager.getInstance().getDinProBlack());
    binding.titleText.setTypeface(FontManager.getInstance().getDinAlternateBold());
    binding.currentTimeText.setTypeface(FontManager.getInstance().getDinAlternateBold());
    binding.durationText.setTypeface(FontManager.getInstance().getDinAlternateBold());
  }

  /**
   * Posts one Runnable that re-posts itself through progressHandler every 1000 ms. It shows the
   * loader-free controls once the player is playing with a positive duration, and keeps the
   * duration, seek bar and play/pause icon in sync.
   */
  private void startProgressUpdates() {
    ((HomeActivity) context).runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (player.isPlaying() && player.getDuration() > 0) {
          hideLoader();
          binding.playPauseButton.setVisibility(View.VISIBLE);
        }
        binding.durationText.setText(DateTimeUtils.formatDuration((int) player.getDuration()));
        binding.seekBar.setMax((int) player.getDuration());
        if (player.isCurrentPodcast(podcast)) {
          binding.currentTimeText.setText(DateTimeUtils.formatDuration((int) player.getCurrentPosition()));
          if (player.isPlaying()) {
            binding.playPauseButton.setImageResource(R.drawable.ic_pause_large_black);
          } else {
            binding.playPauseButton.setImageResource(R.drawable.ic_play_large_black);
          }
        } else {
          binding.playPauseButton.setImageResource(R.drawable.ic_play_large_black);
        }
        // Position counts only when this fragment's podcast is the one loaded. For another podcast
        // the bar and time show 0.
        long pos = player.isCurrentPodcast(podcast) ? player.getCurrentPosition() : 0;

        // Handles the end of the track, for example duration 3600000 with position 3600000. The
        // player stops and progressHandler is nulled so this Runnable stops re-posting, then the
        // upgrade prompt shows and the player closes.
        if (pos >= player.getDuration() && player.getDuration() > 0) {
          player.stop();
          progressHandler = null;
          playerHost.showUpgrade();
          playerHost.closePlayer();
        }

        if (player.isCurrentPodcast(podcast) && player.isPlaying()) {
          binding.playPauseButton.setImageResource(R.drawable.ic_pause_large_black);
        } else {
          binding.playPauseButton.setImageResource(R.drawable.ic_play_large_black);
        }
        binding.currentTimeText.setText(DateTimeUtils.formatDuration((int) pos));
        binding.seekBar.setProgress((int) pos);
        // Re-posting depends on the handler that onResume set; onPause and track end clear it.
        if (progressHandler != null) progressHandler.postDelayed(this, 1000);
      }
    });
  }

  /**
   * Target is 150 dp. Animated mode grows from the current shadow height over 300 ms with
   * overshoot. Direct mode casts the params to LinearLayout and ShadowView types, so it depends on
   * the layout's parent views.
   */
  private void setCollapsedSize(boolean animate) {
    int size = (int) DisplayUtils.dpToPx(150, context);
    if (animate) {
      ValueAnimator anim = ValueAnimator.ofInt(binding.artworkShadow.getHeight(), size);
      anim.setDuration(300);
      anim.addUpdateListener(this::animateMiniArtwork);
      anim.setInterpolator(new OvershootInterpolator());
      anim.start();
    } else {
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.artworkShadow.getLayoutParams();
      params.height = size;
      params.width = size;
      binding.artworkShadow.setLayoutParams(params);
      ShadowView.LayoutParams artworkParams = (ShadowView.LayoutParams) binding.artworkImage.getLayoutParams();
      artworkParams.height = size;
      artworkParams.width = size;
      binding.artworkImage.setLayoutParams(artworkParams);
    }
  }

  /**
   * A local record counts as downloaded. Its file location is copied onto podcast, so later calls
   * that take podcast carry the stored location.
   */
  private void checkDownloaded() {
    RealmPodcast realmPodcast = presenter.getPodcastById(podcast.getPostId());
    if (realmPodcast != null) {
      binding.downloadButton.setVisibility(View.GONE);
      podcast.setFileLocation(realmPodcast.getFileLocation());
    } else {
      binding.downloadButton.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Same as setCollapsedSize but with a 200 dp target; the animated path uses
   * animateExpandedArtwork.
   */
  private void setExpandedSize(boolean animate) {
    int size = (int) DisplayUtils.dpToPx(200, context);
    if (animate) {
      ValueAnimator anim = ValueAnimator.ofInt(binding.artworkShadow.getHeight(), size);
      anim.setDuration(300);
      anim.addUpdateListener(this::animateExpandedArtwork);
      anim.setInterpolator(new OvershootInterpolator());
      anim.start();
    } else {
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.artworkShadow.getLayoutParams();
      params.height = size;
      params.width = size;
      binding.artworkShadow.setLayoutParams(params);
      ShadowView.LayoutParams artworkParams = (ShadowView.LayoutParams) binding.artworkImage.getLayoutParams();
      artworkParams.height = size;
      artworkParams.width = size;
      binding.artworkImage.setLayoutParams(artworkParams);
    }
  }

  private String formatPosition(PodcastPlayer player) {
    // With no player it returns a fixed placeholder string instead of a formatted position.
    return player != null ? DateTimeUtils.formatDuration((int) player.getCurrentPosition()) : "00:00e";
  }

  /**
   * Does the same as animateMiniArtwork: both views take the animated size, and requestLayout
   * applies it.
   */
  private void animateExpandedArtwork(ValueAnimator animation) {
    Integer value = (Integer) animation.getAnimatedValue();
    binding.artworkShadow.getLayoutParams().height = value;
    binding.artworkShadow.getLayoutParams().width = value;
    binding.artworkImage.getLayoutParams().height = value;
    binding.artworkImage.getLayoutParams().width = value;
    binding.artworkShadow.requestLayout();
    binding.artworkImage.requestLayout();
  }

  /**
   * Serves as the deferred UI refresh that onCompleted posts 50 ms after saving.
   */
  private void delayedDownloadUpdate(Download download) {
    updateDownloadProgress(download);
  }

  private void onErrorDialogDismissed(DialogInterface dialog) {
    errorShown = false;
  }

  private void onPlayerReady() {
    startProgressUpdates();
  }

  /**
   * Runs on a background thread and polls once a second until the player is prepared, then
   * continues on the UI thread; onPause interrupts it, which ends it, and onResume starts another.
   */
  private void waitForPlayer() {
    // If the player is already prepared, the loop is skipped and the UI hand-off happens at once.
    // An interrupt returns without the hand-off, so no refresh loop starts for that resume.
    while (!player.isPrepared()) {
      try {
        Thread.sleep(1000);
      } catch (InterruptedException e) {
        return;
      }
    }
    ((HomeActivity) context).runOnUiThread(this::onPlayerReady);
  }

  /**
   * Passes every root-view touch to the swipe detector and returns true, marking the event as
   * consumed.
   */
  private boolean onTouch(View view, MotionEvent event) {
    gestureDetector.onTouchEvent(event);
    return true;
  }

  /**
   * onViewCreated runs this 500 ms after the view is created.
   */
  private void setupSwipe() {
    rootView.setOnTouchListener(this::onTouch);
  }

  /**
   * Almost every Fetch callback routes to updateDownloadProgress, which ignores events for other
   * URLs.
   */
  @Override public void onAdded(Download download) {
    updateDownloadProgress(download);
  }

  @Override public void onWaitingNetwork(Download download) {
    updateDownloadProgress(download);
  }

  @Override public void onProgress(Download download, long eta, long speed) {
    updateDownloadProgress(download);
  }

  @Override public void onCancelled(Download download) {
    updateDownloadProgress(download);
  }

  @Override public void onResumed(Download download) {
    updateDownloadProgress(download);
  }

  @Override public void onCompleted(Download download) {
    // Saves first. The UI refresh runs 50 ms later, and its finished branch checks the local store
    // to decide whether the download button comes back.
    presenter.savePodcastIfComplete(podcast, download);
    new Handler().postDelayed(() -> delayedDownloadUpdate(download), 50);
  }

  @Override public void onQueued(Download download, boolean waitingOnNetwork) {
    updateDownloadProgress(download);
  }

  @Override public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks) {
    updateDownloadProgress(download);
  }

  @Override public void onPaused(Download download) {
    updateDownloadProgress(download);
  }

  @Override public void onRemoved(Download download) {
    updateDownloadProgress(download);
  }

  @Override public void onDeleted(Download download) {
    updateDownloadProgress(download);
  }

  @Override public void onError(Download download, Error downloadReason, Throwable throwable) {
    // The failed downloads are cleared before the UI update.
    Fetch.Impl.getDefaultInstance().deleteAllWithStatus(Status.FAILED);
    updateDownloadProgress(download);
    // errorShown allows only one dialog at a time, and ErrorMessages builds the text from the
    // failure reason and the download.
    if (!errorShown) {
      errorShown = true;
      DialogUtils.showSingleButtonDialog("Download Error",
          ErrorMessages.getMessage(downloadReason, download), context,
          this::onErrorDialogDismissed);
    }
  }

  /**
   * PlayerPresenterImpl's constructor calls this. A null presenter throws a RuntimeException
   * instead of leaving the field unset.
   */
  @Override public void setPresenter(PlayerPresenter presenter) {
    if (presenter != null) {
      this.presenter = presenter;
    } else {
      throw new RuntimeException("Presenter is null");
    }
  }

  /**
   * Pausing sets the play icon and collapses the artwork with animation. Starting passes the
   * artwork bitmap, which also requires a BitmapDrawable, sets the pause icon and expands the
   * artwork.
   */
  private void onPlayPauseClick(View view) {
    if (player.isPlaying()) {
      player.pause();
      binding.playPauseButton.setImageResource(R.drawable.ic_play_large_black);
      setCollapsedSize(true);
    } else {
      player.startPlayback(podcast, ((BitmapDrawable) binding.artworkImage.getDrawable()).getBitmap());
      binding.playPauseButton.setImageResource(R.drawable.ic_pause_large_black);
      setExpandedSize(true);
    }
  }

  /**
   * Sets the pause icon whatever the prior state. The analytic records the post id and the
   * position formatted after the skip.
   */
  private void onSkipBackClick(View view) {
    player.skipBack();
    binding.playPauseButton.setImageResource(R.drawable.ic_pause_large_black);
    presenter.recordAnalytic("SkippedBackwardsPlayer", String.valueOf(podcast.getPostId()),
        formatPosition(player));
  }

  @Override public void onStarted(Download download, List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
    updateDownloadProgress(download);
  }

  /**
   * Mirrors onSkipBackClick in the forward direction, with its own event name.
   */
  private void onSkipForwardClick(View view) {
    player.skipForward();
    binding.playPauseButton.setImageResource(R.drawable.ic_pause_large_black);
    presenter.recordAnalytic("SkippedForwardPlayer", String.valueOf(podcast.getPostId()),
        formatPosition(player));
  }

  /**
   * Only subscribers record the analytic, and every path closes the player.
   */
  private void onMinimiseClick(View view) {
    if (!notSubscribed) {
      presenter.recordAnalytic("MinimisedPlayer", String.valueOf(podcast.getPostId()), "1");
    }
    playerHost.closePlayer();
  }

  /**
   * Replaces the stop callback with a no-op before stopping, and catches and prints any exception
   * from the loader view.
   */
  @Override public void hideLoader() {
    try {
      binding.loaderView.setOnStopped(() -> null);
      binding.loaderView.setVisibility(View.GONE);
      binding.loaderView.stop();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Nulling progressHandler ends the refresh loop at its next tick, and the interrupt ends the
   * wait thread. For non-subscribers it also stops playback, shows the upgrade prompt and clears
   * the stored podcast data.
   */
  @Override public void onPause() {
    super.onPause();
    progressHandler = null;
    if (playerWait != null) playerWait.interrupt();
    shouldQueue = false;
    if (notSubscribed) {
      player.stop();
      playerHost.showUpgrade();
      PodcastStorage.requireInstance().clearPodcastData();
    }
    Fetch.Impl.getDefaultInstance().removeListener(this);
  }

  /**
   * notSubscribed must be set before displayPodcast, which reads it. progressHandler must exist
   * before the wait thread hands off, or the refresh loop runs only once.
   */
  @Override public void onResume() {
    super.onResume();
    TawController.setCurrentScreen(TAG);
    if (AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT)) {
      notSubscribed = true;
    } else {
      notSubscribed = !SubscriptionUtils.canAccessPodcast(
          AppPreferences.requireInstance().getSubscriptions(), podcast);
    }
    progressHandler = new Handler();
    displayPodcast();
    playerWait = new Thread(this::waitForPlayer);
    playerWait.start();
    playerHost.showUpgrade();
    // Registered here and unregistered in onPause, so download callbacks arrive only while the screen
    // is in this state.
    Fetch.Impl.getDefaultInstance().addListener(this, true);
  }

  /**
   * Takes the in-progress branch while progress is under 100 with no error. It animates the bar
   * over 300 ms and shows the percentage, for example 42 as "42%" and any negative value as "0%".
   * Otherwise it hides both indicators and shows the download button only if no local record
   * exists.
   */
  public void updateDownloadProgress(Download download) {
    // isAdded() guards the binding; events for other URLs and null downloads are ignored.
    if (isAdded() && download != null && download.getUrl().equals(podcast.getPodcastFullUrl())) {
      if (download.getProgress() < 100 && download.getError() == Error.NONE) {
        binding.downloadProgress.setVisibility(View.VISIBLE);
        ObjectAnimator.ofInt(binding.downloadProgress, "progress",
            download.getProgress()).setDuration(300).start();
        binding.downloadPercentText.setVisibility(View.VISIBLE);
        binding.downloadButton.setVisibility(View.GONE);
        if (download.getProgress() < 0) binding.downloadPercentText.setText(
            String.format(Locale.getDefault(), "%d%%", 0));
        else binding.downloadPercentText.setText(
            String.format(Locale.getDefault(), "%d%%", (download.getProgress())));
      } else {
        binding.downloadProgress.setVisibility(View.GONE);
        binding.downloadPercentText.setVisibility(View.GONE);
        RealmPodcast realmPodcast = presenter.getPodcastById(podcast.getPostId());
        if (realmPodcast != null) {
          binding.downloadButton.setVisibility(View.GONE);
        } else {
          binding.downloadButton.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    applyTypefaces();
    bindClickListeners();
    setupSeekBar();
    // Only a downward swipe acts, by closing the player; the other directions just log. setupSwipe
    // attaches the detector 500 ms later.
    gestureDetector = new GestureDetectorCompat(context, new SwipeGestureListener() {
      @Override public boolean onSwipe(SwipeGestureListener.SwipeDirection direction) {
        if (direction == SwipeGestureListener.SwipeDirection.up) {
          Log.d("SWIPE", "onSwipe: up");
        }
        if (direction == SwipeGestureListener.SwipeDirection.down) {
          playerHost.closePlayer();
        }
        if (direction == SwipeGestureListener.SwipeDirection.left) {
          Log.d("SWIPE", "onSwipe: left");
        }
        if (direction == SwipeGestureListener.SwipeDirection.right) {
          Log.d("SWIPE", "onSwipe: right");
        }
        return true;
      }
    });
    new Handler().postDelayed(this::setupSwipe, 500);
  }

  /**
   * The host activity must implement ContentNavigator and PodcastPlayer, or these casts throw.
   * startProgressUpdates and waitForPlayer also cast it to HomeActivity.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
    this.playerHost = (ContentNavigator) context;
    this.player = (PodcastPlayer) context;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      podcast = Parcels.unwrap(getArguments().getParcelable("PODCAST"));
      shouldQueue = getArguments().getBoolean("SHOULD_QUEUE");
    }

    // The result is not stored: the presenter's constructor calls setPresenter on this fragment,
    // which assigns the field.
    new PlayerPresenterImpl(this, new DataRepository(new LocalRepository(Realm.getDefaultInstance()),
        new RemoteRepository()));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Every method that touches binding relies on this having run first.
    binding = PodcastPlayerBinding.inflate(inflater, container, false);
    rootView = binding.getRoot();
    return rootView;
  }

  /**
   * These view callbacks do nothing on this screen.
   */
  public void onConnectionError() {
  }

  public void onSessionExpired() {
  }

  public void showError(String message) {
  }

  public void showLoader() {
  }
}
