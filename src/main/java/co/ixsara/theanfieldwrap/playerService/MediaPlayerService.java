/*
 * Runs podcast audio playback as a foreground service built on ExoPlayer, a media session, a
 * media-style notification and listening positions stored in Realm. The first start loads the
 * current podcast from PodcastStorage, requests audio focus, sets up the session and player, and
 * posts the notification. Later start intents carry notification button actions, which go through
 * the session's transport controls into the session callback; that callback calls startPlayback,
 * pausePlayback or a 15-second seek. A PlayNewAudio broadcast swaps in a new podcast and rebuilds
 * the player. Positions are written to Realm on pause, seek, stop, task removal and each
 * getCurrentPosition call with a loaded podcast, and read back to resume. Bound clients reach the
 * service through LocalBinder and follow playback through string events on a static
 * PublishSubject.
 */
package co.ixsara.theanfieldwrap.playerService;

import com.bumptech.glide.request.target.Target;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.PodcastStateModel;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;
import co.ixsara.theanfieldwrap.utils.SubscriptionUtils;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import app.podcast.PlaybackState;
import app.podcast.PodcastStorage;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import io.realm.Realm;

import com.bumptech.glide.load.engine.GlideException;

import java.util.List;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import io.reactivex.subjects.PublishSubject;

import logging.LogHelper;

import org.parceler.Parcels;

import com.bumptech.glide.request.RequestListener;

public class MediaPlayerService extends Service implements Player.EventListener, AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = MediaPlayerService.class.getSimpleName();
    /**
     * Handed to each bound client by onBind; LocalBinder.getService gives the client this very
     * instance, which works for clients in the same process.
     */
    private final IBinder binder = new LocalBinder();
    private AudioManager audioManager;
    private SimpleExoPlayer player;
    private Bitmap albumArt;
    private MediaControllerCompat.TransportControls mediaController;
    private MediaSessionManager mediaSessionManager;
    private Podcast podcast;
    /**
     * Position in milliseconds shared by the start, seek, prepare and save paths; most entry
     * points reload it from the stored PodcastStateModel before using it.
     */
    private long playbackPosition;
    private MediaSessionCompat mediaSession;
    /**
     * Window index captured by savePlayerState before release and passed to seekTo in
     * preparePlayer; it stays 0 until a player has been saved.
     */
    private int currentWindowIndex;
    private boolean shouldResume = true;
    /**
     * Set in preparePlayer for guest accounts or for podcasts the user's subscriptions do not
     * cover; preparePlayer then starts at 0, and getDuration reports RESTRICTED_DURATION instead
     * of the real length.
     */
    private boolean restricted = false;
    private boolean prepared = false;
    /**
     * 120000 ms, that is two minutes, reported as the duration of restricted podcasts.
     */
    private static final Long RESTRICTED_DURATION = 120000L;
    /**
     * Opened in onCreate and closed last in onDestroy; every position read and write goes through
     * this instance.
     */
    private Realm realm;

    /**
     * Writes the model inside a synchronous transaction, so the row is stored before the method
     * returns.
     */
    private void savePodcastState(PodcastStateModel model) {
        realm.executeTransaction(realm -> saveModel(model, realm));
    }

    /**
     * insertOrUpdate replaces an existing object with the same primary key instead of failing on a
     * duplicate.
     */
    private static void saveModel(PodcastStateModel model, Realm realm) {
        realm.insertOrUpdate(model);
    }

    /**
     * A progressive source suits a single audio file, and DefaultDataSourceFactory serves both
     * file paths and http URLs through the same path; the string argument is the user agent sent
     * on HTTP requests.
     */
    private MediaSource buildMediaSource(Uri uri) {
        return new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, "Sample-Podcasts"))
                .createMediaSource(uri);
    }

    /**
     * Switches the notification to its play button first, then stores the position and duration so
     * a later startPlayback resumes from here. The player is kept, because releaseResources with
     * false only logs. The noisy receiver is dropped while paused, autoplay is turned off so a
     * rebuilt player stays paused, and RX_PAUSE goes to listeners.
     */
    private void pausePlayback() {
        updateNotification(PlaybackState.PAUSED);
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            player.setPlayWhenReady(false);
            if (podcast != null) {
                savePodcastPosition(podcast.getPostId(), playbackPosition, player.getDuration());
            }
        }
        releaseResources(false);
        unregisterNoisyReceiver();
        PodcastStorage.requireInstance().setAutoPlay(false);
        notifyEvent("RX_PAUSE");
    }

    /**
     * Does nothing without a player. Resumes from the position stored for the podcast, or from 0
     * when none is stored, but seeks only when the player is not already playing, so a play
     * request during playback keeps the current spot. It re-registers the noisy receiver and sets
     * autoplay so a rebuilt player starts by itself.
     */
    private void startPlayback() {
        if (player != null) {
            updateNotification(PlaybackState.PLAYING);
            if (podcast != null) {
                PodcastStateModel model = findPodcastState(podcast.getPostId());
                if (model != null) {
                    playbackPosition = model.getPodcastPosition();
                } else {
                    playbackPosition = 0;
                }
            } else {
                playbackPosition = 0;
            }
            PodcastStorage.requireInstance().setAutoPlay(true);
            registerNoisyReceiver();
            if (!isPlayerPlaying()) {
                player.seekTo(playbackPosition);
                player.setPlayWhenReady(true);
                player.getPlaybackState();
            }
            notifyEvent("RX_PLAY");
        }
    }
    /**
     * When playback ends, podcast is cleared before stopPlayer, so no end position is saved. The
     * player is then stopped and released, the notification and stored podcast are removed, and
     * the service stops itself. Reaching READY with playWhenReady set means buffering is done and
     * sound starts, so RX_PLAY is sent and autoplay is stored.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 4 = ended, 3 = ready
        if (playbackState == Player.STATE_ENDED) {
            podcast = null;
            this.albumArt = null;
            notifyEvent("RX_COMPLETE");
            stopPlayer();
            savePlayerState();
            cancelNotification();
            PodcastStorage.requireInstance().clearPodcastData();
            PodcastStorage.requireInstance().setAutoPlay(false);
            stopSelf();
        }else if (playbackState == Player.STATE_READY && playWhenReady) {
            notifyEvent("RX_PLAY");
            PodcastStorage.requireInstance().setAutoPlay(true);
        }
    }

    /**
     * Needs a podcast and a mediaSession that has been set up. While playing, the middle button
     * shows the pause icon and sends ACTION_PAUSE (code 1). While paused, it shows the play icon
     * and sends ACTION_PLAY (code 0). Any other state keeps the pause icon with no action
     * attached.
     */
    private void updateNotification(PlaybackState playbackState) {
        if (podcast == null) return;

        PendingIntent playPauseAction = null;
        int buttonDrawable = R.drawable.ic_pause_small_notif;
        if (playbackState == PlaybackState.PLAYING) {
            playPauseAction = buildPendingIntent(1);
        } else if (playbackState == PlaybackState.PAUSED) {
            buttonDrawable = R.drawable.ic_play_small_notif;
            playPauseAction = buildPendingIntent(0);
        }

        // Without art, an asynchronous Glide load starts and this call posts without a large icon;
        // the load's callback calls this method again with the bitmap. If the load fails, albumArt
        // stays null and the next call tries again.
        if (this.albumArt == null) {
            loadThumbnail(podcast.getThumbnail(), playbackState);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notify_001")
                .setShowWhen(false)
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(mediaSession.getSessionToken())
                        .setShowActionsInCompactView(0, 1, 2) //int buttonIndex[] - number or buttons from 0, 1 and 2 (total 3) with the visible backward 0, play/pause 1, forward button, 2.
                )
                .setColor(getResources().getColor(R.color.colorPrimary))
                .setLargeIcon(albumArt)
                .setSmallIcon(android.R.drawable.stat_sys_headset)
                .setContentText(getString(R.string.app_name))
                .setContentTitle(Html.fromHtml(podcast.getTitle()))
                .setContentInfo(getString(R.string.app_name))
                .addAction(R.drawable.ic_skip_back_small_notif, "previous", buildPendingIntent(3))
                .addAction(buttonDrawable, "pause", playPauseAction)
                .addAction(R.drawable.ic_skip_forward_small_notif, "next", buildPendingIntent(2));


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists under the same id is allowed, so this runs on
            // every update; low importance keeps the refreshes silent.
            NotificationChannel notificationChannel = new NotificationChannel(
                    "notify_001",
                    "Sample Podcasts control channel",
                    NotificationManager.IMPORTANCE_LOW
            );
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Notification notification = builder.build();
        notificationManager.notify(103290, notification);
        // The same id as notify and cancelNotification, so this notification is the one that keeps
        // the service in the foreground, also while paused.
        startForeground(103290, notification);
    }

    /**
     * Returns 0 without a podcast, the fixed two-minute value when restricted, and otherwise the
     * player's duration, which ExoPlayer reports as C.TIME_UNSET while still unknown. Any
     * exception yields 0.
     */
    public long getDuration() {
        long duration = 0L;
        try {
            if (this.podcast != null) {
                if (restricted) {
                    return RESTRICTED_DURATION;
                }
                duration = player.getDuration();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }

    /**
     * Besides reading the position, each call with a loaded podcast stores it in Realm, so a
     * client polling this for progress keeps the saved position current. The stored duration comes
     * from getDuration, so restricted podcasts save 120000. Returns 0 without a player or podcast,
     * or on error.
     */
    public Long getCurrentPosition() {
        try {
            if (player != null && podcast != null) {
                playbackPosition = player.getCurrentPosition();
                savePodcastPosition(
                        podcast.getPostId(),
                        playbackPosition,
                        getDuration()
                );
                return player.getCurrentPosition();
            }
            return 0L;
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Sets up the session on first use, so a bound client can obtain it before onStartCommand has
     * run.
     */
    public MediaSessionCompat getMediaSession() throws RemoteException {
        if (this.mediaSession == null) {
            setupMediaSession();
        }
        return this.mediaSession;
    }

    /**
     * Routes actions from the notification's PendingIntents, which arrive through onStartCommand,
     * into the transport controls; the session then calls the matching Callback method. Actions
     * are compared ignoring case, and an intent without an action or with another action does
     * nothing.
     */
    private void handleMediaAction(Intent intent) {
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            if (action.equalsIgnoreCase("co.ixsara.theanfieldwrap.ACTION_PLAY")) {
                mediaController.play();
            } else if (action.equalsIgnoreCase("co.ixsara.theanfieldwrap.ACTION_PAUSE")) {
                mediaController.pause();
            } else if (action.equalsIgnoreCase("co.ixsara.theanfieldwrap.ACTION_NEXT")) {
                mediaController.skipToNext();
            } else if (action.equalsIgnoreCase("co.ixsara.theanfieldwrap.ACTION_PREVIOUS")) {
                mediaController.skipToPrevious();
            } else if (action.equalsIgnoreCase("co.ixsara.theanfieldwrap.ACTION_STOP")) {
                mediaController.stop();
            }
        }
    }

    /**
     * Also triggers setupMediaSession, whose guard treats a non-null manager as the sign that the
     * session already exists.
     */
    public MediaSessionManager getMediaSessionManager() throws RemoteException {
        if (mediaSessionManager == null) setupMediaSession();
        return this.mediaSessionManager;
    }

    /**
     * Returns the shared static subject, creating it if unbinding or the lack of any bind left it
     * null. Since onBind replaces the subject, a subscription taken before a bind receives nothing
     * afterwards.
     */
    public io.reactivex.Observable<String> getPlaybackEvents() {
        if (playbackEvents == null) {
            playbackEvents = PublishSubject.create();
        }
        return playbackEvents;
    }

    /**
     * The manager field doubles as the done flag, so later calls return at once. Creates the
     * session, takes its transport controls, which loop back into the callback installed below,
     * claims media buttons and transport controls, activates the session and publishes metadata.
     */
    private void setupMediaSession() throws RemoteException {
        if (mediaSessionManager != null) return;

        mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        mediaSession = new MediaSessionCompat(getApplicationContext(), "SP-Podcast-Player-103290");
        mediaController = mediaSession.getController().getTransportControls();
        // Handle media buttons and transport controls
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setActive(true);
        updateMediaMetadata();
        mediaSession.setCallback(new MediaSessionCompat.Callback() {

            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                try {
                    Log.d("onMediaButtonEvent", "onMediaButtonEvent called: " + mediaButtonEvent);

                    KeyEvent ke = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                    if (ke != null && ke.getAction() == KeyEvent.ACTION_DOWN) {
                        int keyCode = ke.getKeyCode();
                        Log.d("onMediaButtonEvent",
                                "onMediaButtonEvent called: " + keyCode);
                        if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                            pausePlayback();
                        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                            startPlayback();
                        } else if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
                            if (isPlayerPlaying()) {
                                pausePlayback();
                            } else if (player != null) {
                                startPlayback();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.onMediaButtonEvent(mediaButtonEvent);
            }

            @Override
            public void onPlay() {
                super.onPlay();
                startPlayback();
                updateNotification(PlaybackState.PLAYING);
                notifyEvent("RX_PLAY");
            }

            @Override
            public void onPause() {
                super.onPause();
                pausePlayback();
                notifyEvent("RX_PAUSE");
            }

            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();
                rewind();
                updateMediaMetadata();
                updateNotification(PlaybackState.PLAYING);
            }

            @Override
            public void onSkipToNext() {
                super.onSkipToNext();
                fastForward();
                updateMediaMetadata();
                updateNotification(PlaybackState.PLAYING);
            }

            @Override
            public void onSeekTo(long pos) {
                super.onSeekTo(pos);
                playbackPosition = pos;
                if (player != null) {
                    if (podcast != null) {
                        savePodcastPosition(podcast.getPostId(), playbackPosition, player.getDuration());
                    }
                    player.seekTo(playbackPosition);
                    startPlayback();
                }
            }

            @Override
            public void onStop() {
                super.onStop();
                cancelNotification();
                stopPlayer();
                stopSelf();
            }



        });
    }

    /**
     * True only when playWhenReady is set and the state is BUFFERING or READY, so a player that is
     * still buffering counts as playing.
     */
    private boolean isPlayerPlaying() {
        // not ended (4) and not idle (1)
        return player != null &&  player.getPlaybackState() != Player.STATE_ENDED && player.getPlaybackState() != Player.STATE_IDLE && player.getPlayWhenReady();
    }

    /**
     * Builds a fresh player for the current podcast, and callers release any previous one first,
     * since the field is simply overwritten. The start is the stored position, reset to 0 from 99%
     * of the stored duration on: with a duration of 3,600,000 ms the cut is 3,564,000, so a saved
     * 3,580,000 restarts at 0. Restricted podcasts start at 0, and the stored autoplay flag
     * decides whether playback begins at once.
     */
    private void preparePlayer() {
        if (podcast == null) return;
        PodcastStateModel model = findPodcastState(podcast.getPostId());

        if (model != null) {
            playbackPosition = model.getPodcastPosition();
            if (playbackPosition >= (model.getPodcastDuration() * 0.99)) {
                playbackPosition = 0;
            }
        } else {
            playbackPosition = 0;
        }
        if (AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT)) {
            restricted = true;
        }else {
            restricted = !SubscriptionUtils.canAccessPodcast(
                    AppPreferences.getInstance(this).getSubscriptions(),
                    podcast
            );
        }

        if (restricted) {
            playbackPosition = 0;
        }

        player = new SimpleExoPlayer.Builder(this).build();
        player.addListener(this);
        player.setPlayWhenReady(PodcastStorage.requireInstance().isAutoPlay());

        if (podcast != null) {
            // A non-empty stored file location is played in place of the full podcast URL.
            MediaSource mediaSrc = buildMediaSource(Uri.parse(
                    (podcast.getFileLocation() != null && !podcast.getFileLocation().equals("")) ?
                            podcast.getFileLocation() :
                            podcast.getPodcastFullUrl()
            ));
            // resetPosition is true and resetState false; the seek that follows sets the real
            // start point in the window kept by savePlayerState.
            player.prepare(mediaSrc, true, false);

            player.seekTo(currentWindowIndex, playbackPosition);
            // When autoplay started the player, listeners hear of it now rather than only on the
            // later READY callback.
            if (player.getPlayWhenReady()) {
                notifyEvent("RX_PLAY");
            }
        }
    }

    /**
     * Picks the underlying exception's message by error type, or the error's own text for other
     * types, and logs it to Firebase Crashlytics before sending RX_STOP. The player itself is not
     * stopped or released here.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        String errorMessage;
        // error type: 0 = source, 1 = renderer, 2 = unexpected
        switch (error.type) {
            case ExoPlaybackException.TYPE_SOURCE:
                errorMessage = error.getSourceException().getMessage();
                break;
            case ExoPlaybackException.TYPE_RENDERER:
                errorMessage = error.getRendererException().getMessage();
                break;
            case ExoPlaybackException.TYPE_UNEXPECTED:
                errorMessage = error.getUnexpectedException().getMessage();
                break;
            default:
                errorMessage = "Unknown: " + error;
        }
        error.printStackTrace();
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(errorMessage);
        notifyEvent("RX_STOP");
    }

    /**
     * Saves the position and stops only while the player is playing, so a paused or ended player
     * is left alone. Once a player exists, RX_STOP is sent in every case, even if stopping throws.
     */
    private void stopPlayer() {
        if (player == null) return;

        try {
            if (isPlayerPlaying()) {
                if (podcast != null) {
                    savePodcastPosition(podcast.getPostId(), player.getCurrentPosition(), player.getDuration());
                }
                player.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyEvent("RX_STOP");
    }

    /**
     * Keeps the current position and window index for the next preparePlayer, then releases the
     * player. The field still refers to the released instance, so callers either rebuild it with
     * preparePlayer or are shutting down.
     */
    private void savePlayerState() {

        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            currentWindowIndex = player.getCurrentWindowIndex();
            shouldResume = true;
            player.release();
        }
    }

    /**
     * With true, releases the player, detaches this listener, clears the field and drops any
     * pending resume after focus loss; with false it only logs, which is how pausePlayback keeps
     * the player for a later resume.
     */
    private void releaseResources(boolean releasePlayer) {
        LogHelper.log(TAG, "releaseResources. releasePlayer=", releasePlayer);

        if (releasePlayer) {
            if (player != null) {
                player.release();
                player.removeListener(this);
                player = null;
                resumeOnFocusGain = false;
            }
        }
    }

    /**
     * Codes 0 to 3 map to play, pause, next and previous, and each code is also used as the
     * request code; any other code returns null. Android 12 and later require a mutability flag,
     * hence FLAG_IMMUTABLE.
     */
    private PendingIntent buildPendingIntent(int action) {
        Intent intent = new Intent(this, MediaPlayerService.class);
        switch (action) {
            case 0:
                intent.setAction("co.ixsara.theanfieldwrap.ACTION_PLAY");
                return PendingIntent.getService(this, action, intent, PendingIntent.FLAG_IMMUTABLE);
            case 1:
                intent.setAction("co.ixsara.theanfieldwrap.ACTION_PAUSE");
                return PendingIntent.getService(this, action, intent, PendingIntent.FLAG_IMMUTABLE);
            case 2:
                intent.setAction("co.ixsara.theanfieldwrap.ACTION_NEXT");
                return PendingIntent.getService(this, action, intent, PendingIntent.FLAG_IMMUTABLE);
            case 3:
                intent.setAction("co.ixsara.theanfieldwrap.ACTION_PREVIOUS");
                return PendingIntent.getService(this, action, intent, PendingIntent.FLAG_IMMUTABLE);
            default:
                break;
        }
        return null;
    }

    /**
     * Returns false when focus was never requested, because audioManager is set only in
     * requestAudioFocus.
     */
    private boolean abandonAudioFocus() {
        return audioManager != null && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(this);
    }

    /**
     * Also clears albumArt, so the next notification loads the thumbnail again.
     */
    private void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(103290);
        this.albumArt = null;
    }

    /**
     * This and the remaining Player.EventListener callbacks either do nothing or defer to the
     * interface defaults; only onPlayerStateChanged and onPlayerError act on player events.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.EventListener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.EventListener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onEvents(Player eventPlayer, Player.Events events) {
        Player.EventListener.super.onEvents(eventPlayer, events);
    }

    @Override
    public void onSeekProcessed() {

    }

    /**
     * Set on a transient focus loss when the player was meant to play; applyAudioFocusState
     * restarts playback and clears it once focus returns.
     */
    private boolean resumeOnFocusGain;
    /**
     * Guards registering and unregistering noisyReceiver, because unregistering a receiver that is
     * not registered throws.
     */
    private boolean receiverRegistered;
    private final IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    // 0 = no focus, 1 = focus lost but may duck, 2 = focused
    private int audioFocusState = 0;
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneListener;
    /**
     * ACTION_AUDIO_BECOMING_NOISY arrives when output is about to move to the speaker, for example
     * when headphones are unplugged, so playback pauses instead of continuing aloud.
     */
    private BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                pausePlayback();
                updateNotification(PlaybackState.PAUSED);
            }
        }
    };

    @Override
    public void onStaticMetadataChanged(List metadataList) {
        Player.EventListener.super.onStaticMetadataChanged(metadataList);
    }
    /**
     * Asks for permanent focus on the music stream, so later changes arrive in onAudioFocusChange.
     * It also stores the AudioManager that abandonAudioFocus needs.
     */
    private boolean requestAudioFocus() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Static, so one stream is shared across instances: onBind replaces it, onUnbind nulls it, and
     * notifyEvent skips sending while it is null. The names sent are RX_PLAY, RX_PAUSE, RX_STOP
     * and RX_COMPLETE.
     */
    static PublishSubject<String> playbackEvents;

    /**
     * Maps the change onto audioFocusState, and on a transient loss it also records whether the
     * player was set to play. Other values leave the state unchanged, and effects apply only when
     * a player exists.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        LogHelper.log(MediaPlayerService.class.getSimpleName(), "onAudioFocusChange. focusChange=", focusChange);

        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                audioFocusState = 2;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                audioFocusState = 0;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                audioFocusState = 0;
                resumeOnFocusGain = (player != null && player.getPlayWhenReady());
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                audioFocusState = 1;
                break;
        }
        if (player != null) {
            applyAudioFocusState();
        }
    }

    /**
     * With no focus, playback pauses and the position is saved. With focus, the noisy receiver is
     * armed again and the volume is set to 0.2 while ducking or 1.0 otherwise. A player paused by
     * a transient loss is then restarted and the notification shows it playing.
     */
    private void applyAudioFocusState() {
        LogHelper.log(TAG, "configurePlayerState. mCurrentAudioFocusState=", audioFocusState);
        if (audioFocusState == 0) {
            pausePlayback();
        } else {
            registerNoisyReceiver();

            if (audioFocusState == 1) {
                player.setVolume(0.2f);
            } else {
                player.setVolume(1.0f);
            }

            if (resumeOnFocusGain) {
                player.setPlayWhenReady(true);
                resumeOnFocusGain = false;
                updateNotification(PlaybackState.PLAYING);
            }
        }
    }

    private void registerNoisyReceiver() {
        if (!receiverRegistered) {
            registerReceiver(noisyReceiver, noisyFilter);
            receiverRegistered = true;
        }
    }

    /**
     * Loads the resume position for the current podcast with the same 99% reset as preparePlayer,
     * and creates a new event subject for this client.
     */
    @Override
    public IBinder onBind(Intent intent) {
        if (podcast != null) {
            PodcastStateModel model = findPodcastState(podcast.getPostId());
            if (model != null) {
                playbackPosition = model.getPodcastPosition();
                if (playbackPosition >= (model.getPodcastDuration() * 0.99)) {
                    playbackPosition = 0;
                }
            } else {
                playbackPosition = 0;
            }
        } else {
            playbackPosition = 0;
        }
        playbackEvents = PublishSubject.create();
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        realm = Realm.getDefaultInstance();
        registerNoisyReceiver();
        registerPlayNewAudioReceiver();
    }

    private void registerPlayNewAudioReceiver() {
        //Register playNewAudio receiver
        IntentFilter filter = new IntentFilter("co.ixsara.theanfieldwrap.PlayNewAudio");
        // From Android 13, the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(playNewAudioReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(playNewAudioReceiver, filter);
        }
    }

    /**
     * Switches to the podcast in the Parceler-wrapped PODCAST extra: it stores the podcast and
     * reads it back from PodcastStorage, and forces autoplay on so the new player starts. It sets
     * the resume position with the 99% reset, then stops and releases the old player before
     * preparePlayer builds the new one. Clearing albumArt makes updateNotification fetch the new
     * thumbnail.
     */
    private BroadcastReceiver playNewAudioReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopPlayer();

            albumArt = null;
            Podcast parcelPodcast = Parcels.unwrap(intent.getParcelableExtra("PODCAST"));
            PodcastStorage.requireInstance().savePodcast(parcelPodcast);

            podcast = PodcastStorage.requireInstance().getPodcast();

            PodcastStorage.requireInstance().setAutoPlay(true);

            PodcastStateModel model = findPodcastState(podcast.getPostId());
            if (model != null) {
                playbackPosition = model.getPodcastPosition();
                if (playbackPosition >= (model.getPodcastDuration() * 0.99)) {
                    playbackPosition = 0;
                }
            } else {
                playbackPosition = 0;
            }
            if (player != null) player.stop();
            savePlayerState();
            preparePlayer();
            updateMediaMetadata();
            updateNotification(PlaybackState.PLAYING);
        }
    };


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            podcast = PodcastStorage.requireInstance().getPodcast();
            PodcastStateModel model = findPodcastState(podcast.getPostId());

            if (model != null) {
                playbackPosition = model.getPodcastPosition();
                if (playbackPosition >= (model.getPodcastDuration() * 0.99)) {
                    playbackPosition = 0;
                }
            } else {
                playbackPosition = 0;
            }
        } catch (Exception ex) {
            stopSelf();
        }
        // Without audio focus, the service asks to stop.
        if (!requestAudioFocus()) {
            stopSelf();
        }

        if (mediaSessionManager == null) {
            try {
                setupMediaSession();
                preparePlayer();
            } catch (RemoteException e) {
                e.printStackTrace();
                stopSelf();
            }
            updateNotification(PlaybackState.PLAYING);
        }

        handleMediaAction(intent);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            stopPlayer();
            savePlayerState();
        }
        abandonAudioFocus();

        if (phoneListener != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        cancelNotification();
        unregisterNoisyReceiver();
        unregisterReceiver(playNewAudioReceiver);
        stopSelf();
        if (mediaSession != null) mediaSession.release();
        realm.close();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        cancelNotification();
        stopSelf();
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
        } else {
            playbackPosition = 0;
        }
        long duration = 0;
        if (player != null) {
            duration = player.getDuration();
        }
        if (podcast != null) {
            savePodcastPosition(podcast.getPostId(), playbackPosition, duration);
        }
        PodcastStorage.requireInstance().setAutoPlay(false);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        playbackEvents = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Player.EventListener.super.onPlaybackStateChanged(playbackState);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    /**
     * submit() loads the URL as a bitmap without blocking the caller. On success, the art is
     * stored and the notification redrawn with the same playback state. Returning false leaves
     * Glide's normal handling in place, and a failed load leaves albumArt null.
     */
    private void loadThumbnail(String url, PlaybackState playbackState) {
        com.bumptech.glide.Glide.with(this)
                .asBitmap()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        albumArt = resource;
                        updateNotification(playbackState);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }
                }).submit();
    }

    private void unregisterNoisyReceiver() {
        if (receiverRegistered) {
            unregisterReceiver(noisyReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Publishes the title with HTML markup stripped by Html.fromHtml, the app name as artist and
     * album, and the current albumArt, which is null until a thumbnail has loaded. Needs
     * mediaSession to exist, and without a podcast nothing is set.
     */
    private void updateMediaMetadata() {
        if (podcast != null) {
            mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, this.albumArt)
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, getString(R.string.app_name))
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, getString(R.string.app_name))
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, String.valueOf(Html.fromHtml(podcast.getTitle())))
                    .build());
        }
    }

    /**
     * Moves back 15 seconds through the transport controls and clamps at 0, so 10,000 ms gives 0
     * rather than -5,000; the session's onSeekTo then saves and applies the target. Reading
     * getCurrentPosition here also stores the pre-seek position.
     */
    public void seekBackward() {
        if (player == null || podcast == null) {
            return;
        }
        long pos = getCurrentPosition() - 15000L;
        if (pos < 0) {
            pos = 0;
        }
        mediaController.seekTo(pos);
        notifyEvent("RX_PLAY");
    }

    /**
     * Moves ahead 15 seconds, clamping to one millisecond before the end when the duration is
     * known: at 3,590,000 of 3,600,000 ms, the target of 3,605,000 becomes 3,599,999. For
     * restricted podcasts, the bound is the 120,000 ms reported by getDuration.
     */
    public void seekForward() {
        if (player == null || podcast == null) {
            return;
        }

        long pos = getCurrentPosition() + 15000L;
        if (getDuration() != C.TIME_UNSET && pos > getDuration()) {
            pos = getDuration() - 1;
        }
        mediaController.seekTo(pos);
        notifyEvent("RX_PLAY");
    }

    /**
     * True only while playing or buffering with playWhenReady set; a prepared but paused player
     * reports false.
     */
    public boolean hasActivePlayer() {
        try {
            return player != null ? isPlayerPlaying() : false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void rewind() {
        seekBackward();
    }

    private void fastForward() {
        seekForward();
    }

    /**
     * Stores the position and duration for the post together with the current user id from
     * AppPreferences.
     */
    private void savePodcastPosition(Long podcastId, Long position, Long podcastDuration) {

        savePodcastState(new PodcastStateModel(
                podcastId,
                position,
                podcastDuration,
                AppPreferences.requireInstance().getLong(PrefKey.USER_ID)
        ));
    }

    /**
     * Returns the first stored state whose postId matches, or null when there is none.
     */
    private PodcastStateModel findPodcastState(Long id) {
        return realm.where(PodcastStateModel.class).equalTo("postId", id).findFirst();
    }

    /**
     * Reads the static field once into a local, so onUnbind nulling it between the check and
     * onNext cannot cause a null dereference.
     */
    private void notifyEvent(String eventName) {
        PublishSubject<String> events = playbackEvents;
        if (events != null) {
            events.onNext(eventName);
        }
    }

    /**
     * Set up on demand like getMediaSession; calls on these controls land in the session callback.
     */
    public MediaControllerCompat.TransportControls getMediaController() throws RemoteException {
        if (this.mediaController == null) {
            setupMediaSession();
        }
        return this.mediaController;
    }

    /**
     * Local binding only: getService returns this service instance itself.
     */
    public class LocalBinder extends Binder {
        public MediaPlayerService getService() {
            return MediaPlayerService.this;
        }
    }
}
