/*
 * Plays a single video stream with ExoPlayer inside an Android service that can be both started
 * and bound, and exposes it through a media session and a media-style foreground notification.
 * onStartCommand unwraps the Video extra, starts an album-art load with Glide and requests audio
 * focus. On the first start it also creates the media session and the player, then routes the
 * intent's action to the session's transport controls. Session callbacks, media buttons,
 * notification actions, the becoming-noisy receiver and audio focus changes feed into
 * startPlayback, pausePlayback and the seek helpers, which share the player field and
 * playbackPosition. Playback end, stop, task removal and destroy remove the notification and
 * record the autoplay flag in PodcastStorage.
 */
package co.ixsara.theanfieldwrap.videoPlayer;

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
import android.graphics.drawable.Drawable;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import app.podcast.PlaybackState;
import app.podcast.PodcastStorage;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Video;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import logging.Logger;

import org.parceler.Parcels;

@SuppressWarnings("WeakerAccess")
public class VideoPlayerService extends Service implements Player.EventListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Tag passed to the Logger and Log calls below.
     */
    private static final String TAG = VideoPlayerService.class.getSimpleName();
    /**
     * Null until preparePlayer runs with a non-null video; releaseResources sets it back to null
     * only when asked to release the player.
     */
    public SimpleExoPlayer player;
    private final IBinder binder = new VideoPlayerBinder();
    private boolean isInitialized = false;
    /**
     * Set by onStartCommand when the VIDEO extra unwraps to non-null; buildNotification and
     * updateMediaMetadata do nothing while it is null.
     */
    private Video video = null;
    /**
     * Bitmap delivered by Glide; it is fetched only while this is null, and it is cleared when
     * playback ends.
     */
    private Bitmap albumArt;
    private PhoneStateListener phoneStateListener;
    private TelephonyManager telephonyManager;
    /**
     * The same ID is passed to notify, startForeground and cancel, so all three address one
     * notification; it is also appended to the media session tag.
     */
    private final static int NOTIFICATION_ID = 103290;
    /**
     * Last known position in milliseconds, written by pause, seek, savePlaybackState and
     * getCurrentPosition; startPlayback seeks here before resuming.
     */
    private long playbackPosition;
    /**
     * Window index saved by savePlaybackState and restored by preparePlayer together with
     * playbackPosition.
     */
    private int currentWindowIndex;

    // Audio focus states kept in audioFocusState
    private static final int AUDIO_NO_FOCUS_NO_DUCK = 0;
    private static final int AUDIO_NO_FOCUS_CAN_DUCK = 1;
    private static final int AUDIO_FOCUSED = 2;

    /**
     * Matches the system broadcast sent when audio output is about to become noisy, for example
     * when headphones are unplugged.
     */
    private final IntentFilter becomingNoisyFilter =
            new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * Only onAudioFocusChange changes this value; a granted requestAudioFocus call leaves it
     * unchanged.
     */
    private int audioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
    /**
     * Set on a transient focus loss if the player was set to play; configurePlayerState consumes
     * it when focus returns.
     */
    private boolean resumeOnFocusGain;
    /**
     * Guards both register and unregister, because unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    private boolean receiverRegistered;
    private AudioManager audioManager;

    /**
     * A non-null value marks the media session as created; both initMediaSession and
     * onStartCommand test it.
     */
    private MediaSessionManager mediaSessionManager;
    private MediaSessionCompat mediaSession;
    /**
     * Controls of this service's own session, so each call loops back into the callback installed
     * in initMediaSession.
     */
    private MediaControllerCompat.TransportControls transportControls;


    /**
     * Maps audioFocusState onto the player. Example: a transient can-duck loss sets state 1 and
     * volume 0.2; a later gain sets state 2 and volume 1.0, and playback resumes if
     * resumeOnFocusGain was set. It is called only when player is non-null.
     */
    private void configurePlayerState() {
        Logger.log(TAG, "configurePlayerState. mCurrentAudioFocusState=", audioFocusState);

        if (audioFocusState == AUDIO_NO_FOCUS_NO_DUCK) {

            // We don't have audio focus and can't duck, so we have to pause
            pausePlayback();


        } else {

            // we have audio focus, so we are allowed to play
            registerNoisyReceiver();

            if (audioFocusState == AUDIO_NO_FOCUS_CAN_DUCK) {
                // We briefly lost focus but may duck, so turn the volume down
                player.setVolume(0.2f);

            } else {
                // With full audio focus the player plays at normal volume
                player.setVolume(1.0f);
            }

            // Cleared after use so that a later focus gain does not restart playback the user has
            // since paused.
            if (resumeOnFocusGain) {
                player.setPlayWhenReady(true);
                resumeOnFocusGain = false;
                buildNotification(PlaybackState.PLAYING);
            }
        }
    }

    /**
     * Maps the custom action strings carried by the notification PendingIntents onto the transport
     * controls, comparing without regard to case and ignoring unknown actions. It needs
     * transportControls, so it must run after initMediaSession.
     */
    private void handleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null)
            return;

        String action = intent.getAction();

        if (action.equalsIgnoreCase(ACTION_PLAY)) {
            transportControls.play();
        } else if (action.equalsIgnoreCase(ACTION_PAUSE)) {
            transportControls.pause();
        } else if (action.equalsIgnoreCase(ACTION_NEXT)) {
            transportControls.skipToNext();
        } else if (action.equalsIgnoreCase(ACTION_PREVIOUS)) {
            transportControls.skipToPrevious();
        } else if (action.equalsIgnoreCase(ACTION_STOP)) {
            transportControls.stop();
        }
    }

    /**
     * Runs once: it creates the session, flags it to take transport controls and media buttons,
     * activates it, sets metadata and installs the callback. The metadata set here may lack album
     * art, because the Glide load finishes later.
     */
    private void initMediaSession() throws RemoteException {
        if (mediaSessionManager != null) return;

        mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        // Create a new MediaSession
        mediaSession = new MediaSessionCompat(getApplicationContext(), "KC-Podcast-Player-KC" + NOTIFICATION_ID);
        //Get MediaSessions transport controls
        transportControls = mediaSession.getController().getTransportControls();
        //set MediaSession -> ready to receive media commands
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS | MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS);
        mediaSession.setActive(true);
        updateMediaMetadata();

        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                super.onPlay();
                startPlayback();
                buildNotification(PlaybackState.PLAYING);

            }

            @Override
            public void onStop() {
                super.onStop();
                // Removes the notification and stops the player before asking the system to stop
                // the service; onDestroy does the rest of the cleanup.
                cancelNotification();
                stopPlayer();
                stopSelf();
            }

            // Acts only on ACTION_DOWN, so one press gives one action rather than one for down and
            // one for up. The headset hook toggles between pause and play. The event is still
            // passed to the base implementation, and its result is returned.
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {

                try {
                    Log.d("onMediaButtonEvent", "onMediaButtonEvent called: " + mediaButtonEvent);
                    KeyEvent event = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

                    if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                        final int keyCode = event.getKeyCode();


                        Log.d("onMediaButtonEvent", "onMediaButtonEvent called: " + keyCode);

                        if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {

                            pausePlayback();

                        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {

                            startPlayback();

                        } else if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
                            if (isPlaying())
                                pausePlayback();
                            else
                                if (player != null)
                                    startPlayback();

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                return super.onMediaButtonEvent(mediaButtonEvent);
            }

            @Override
            public void onPause() {
                super.onPause();

                pausePlayback();
            }

            // "Next" is a 15-second jump within the same video, not a move to another item.
            @Override
            public void onSkipToNext() {
                super.onSkipToNext();

                seekForward();

                updateMediaMetadata();
                buildNotification(PlaybackState.PLAYING);

            }

            // Any seek, including the 15-second skips sent through transportControls.seekTo,
            // stores the position and then resumes playback.
            @Override
            public void onSeekTo(long pos) {
                super.onSeekTo(pos);

                playbackPosition = pos;
                if (player != null) {
                    player.seekTo(playbackPosition);
                    startPlayback();
                }
            }

            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();

                // Moves back 15 seconds, clamped at zero, through the same seek path.
                seekBackward();

                updateMediaMetadata();
                buildNotification(PlaybackState.PLAYING);
            }
        });
    }

    /**
     * Builds a fresh player, registers this service as its listener and sets playWhenReady so
     * playback starts once buffered. It then restores the saved window and position; for example,
     * a save at window 0 and 42,000 ms restarts at 42 s. Nothing is built while video is null.
     */
    private void preparePlayer() {
        if (video != null) {
            player = new SimpleExoPlayer.Builder(this).build();
            player.addListener(this);
            player.setPlayWhenReady(true);

            MediaSource mediaSource = buildMediaSource(Uri.parse(video.getVideoUrl()));
            player.prepare(mediaSource, true, false);
            player.seekTo(currentWindowIndex, playbackPosition);
        }
    }

    /**
     * A buffering player with playWhenReady set also counts as playing; ended, idle or paused ones
     * do not.
     */
    private boolean isPlaying() {
        return player != null && player.getPlaybackState() != Player.STATE_ENDED && player.getPlaybackState() != Player.STATE_IDLE && player.getPlayWhenReady();
    }

    /**
     * Switches the notification to the play action first, keeps the current position so
     * startPlayback can return to it, and pauses. It also drops the noisy receiver and clears the
     * autoplay flag.
     */
    private void pausePlayback() {
        buildNotification(PlaybackState.PAUSED);
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            player.setPlayWhenReady(false);
        }

        releaseResources(false);
        unregisterNoisyReceiver();

        PodcastStorage.requireInstance().setAutoPlay(false);
    }

    /**
     * These strings must match between createActionIntent and handleIntent.
     */
    private static final String ACTION_PLAY = "co.ixsara.theanfieldwrap.ACTION_PLAY";
    private static final String ACTION_PAUSE = "co.ixsara.theanfieldwrap.ACTION_PAUSE";
    private static final String ACTION_NEXT = "co.ixsara.theanfieldwrap.ACTION_NEXT";
    private static final String ACTION_PREVIOUS = "co.ixsara.theanfieldwrap.ACTION_PREVIOUS";
    private static final String ACTION_STOP = "co.ixsara.theanfieldwrap.ACTION_STOP";

    /**
     * Codes 0 to 3 map to play, pause, next and previous, and any other code gives null. The code
     * doubles as the request code. Each PendingIntent restarts this service, so the action reaches
     * handleIntent through onStartCommand.
     */
    private PendingIntent createActionIntent(int action) {
        Intent intent = new Intent(this, VideoPlayerService.class);
        switch (action) {
            case 0: {
                intent.setAction(ACTION_PLAY);
                return PendingIntent.getService(this, action, intent, PendingIntent.FLAG_IMMUTABLE);
            }
            case 1: {
                intent.setAction(ACTION_PAUSE);
                return PendingIntent.getService(this, action, intent, PendingIntent.FLAG_IMMUTABLE);
            }
            case 2: {
                intent.setAction(ACTION_NEXT);
                return PendingIntent.getService(this, action, intent, PendingIntent.FLAG_IMMUTABLE);
            }
            case 3: {
                intent.setAction(ACTION_PREVIOUS);
                return PendingIntent.getService(this, action, intent, PendingIntent.FLAG_IMMUTABLE);
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Pauses when output is about to become noisy, so audio does not switch to the speaker.
     */
    private BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                pausePlayback();
                buildNotification(PlaybackState.PAUSED);
            }
        }
    };

    /**
     * Registers at most once until unregisterNoisyReceiver clears the flag.
     */
    private void registerNoisyReceiver() {
        if (!receiverRegistered) {
            registerReceiver(becomingNoisyReceiver, becomingNoisyFilter);
            receiverRegistered = true;
        }

    }


    /**
     * Position and window are read before release, because they come from the live player.
     */
    private void savePlaybackState() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            currentWindowIndex = player.getCurrentWindowIndex();
            player.release();
        }
    }


    /**
     * Binding only hands out the service; playback starts from onStartCommand.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The receiver is registered as soon as the service exists, before any playback.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        registerNoisyReceiver();
    }

    /**
     * Stops and saves the player, gives up audio focus, stops phone-state listening if a listener
     * exists, removes the notification, drops the noisy receiver and releases the media session.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (player != null) {
            stopPlayer();
            savePlaybackState();
        }

        abandonAudioFocus();
        if (phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        cancelNotification();
        unregisterNoisyReceiver();
        stopSelf();
        if (mediaSession != null)
            mediaSession.release();
    }

    /**
     * With true it releases the player, detaches the listener, drops the reference and clears the
     * resume flag; with false it only logs.
     */
    private void releaseResources(boolean releasePlayer) {
        Logger.log(TAG, "releaseResources. releasePlayer=", releasePlayer);

        if (releasePlayer && player != null) {
            player.release();
            player.removeListener(this);
            player = null;
            resumeOnFocusGain = false;
        }

    }

    /**
     * Returns false if focus was never requested, because audioManager is still null then.
     */
    private boolean abandonAudioFocus() {
        return audioManager != null && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(this);
    }

    /**
     * If the intent is null, as can happen when a sticky service is restarted, the unwrap throws
     * and the catch calls stopSelf. stopSelf does not return, so the steps below still run.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        {
            try {
                // Callers must put a Parcels-wrapped Video under the key "VIDEO".
                Video video = Parcels.unwrap(intent.getParcelableExtra("VIDEO"));


                Log.e(TAG, "" + video);

                if (video != null) {
                    this.video = video;
                    // Art is loaded only when none is cached, so a later video shows the earlier
                    // art until playback ends and clears it.
                    if (albumArt == null)
                        Glide.with(this)
                                .asBitmap()
                                .load(this.video.getThumbnail())
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // The notification is rebuilt only while playing, so a
                                        // paused notification is not switched to the pause action.
                                        albumArt = resource;
                                        if (isPlayerActive())
                                            buildNotification(PlaybackState.PLAYING);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                }


            } catch (Exception e) {
                stopSelf();
            }


            // Focus is requested on every start; if it is refused, the service asks to stop.
            if (!requestAudioFocus()) {
                stopSelf();
            }

            // Only the first start creates the session and the player and posts the notification.
            // Later starts only replace the video field and route the action, and the player keeps
            // its first source.
            if (mediaSessionManager == null) {
                try {
                    initMediaSession();
                    preparePlayer();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    stopSelf();
                }
                // Also puts the service in the foreground through startForeground inside
                // buildNotification.
                buildNotification(PlaybackState.PLAYING);

            }
            handleIntent(intent);
        }
        // Asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    /**
     * Runs when the app's task is removed: the service asks to stop, the notification goes, the
     * position is kept (0 with no player) and autoplay is cleared.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopSelf();
        cancelNotification();
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            player.getDuration();
        } else {
            playbackPosition = 0L;
        }
        PodcastStorage.requireInstance().setAutoPlay(false);
    }

    private void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);

    }

    /**
     * Uses the stream-based focus request for STREAM_MUSIC with full gain, and stores the
     * AudioManager for abandonAudioFocus.
     */
    private boolean requestAudioFocus() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * A permanent loss does not set resumeOnFocusGain, so a later gain restores the volume but
     * does not restart playback.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        Logger.log(TAG, "onAudioFocusChange. focusChange=", focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                audioFocusState = AUDIO_FOCUSED;

                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                audioFocusState = AUDIO_NO_FOCUS_NO_DUCK;

                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                audioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
                // Remember whether playback should resume once focus comes back.
                resumeOnFocusGain = player != null && player.getPlayWhenReady();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                audioFocusState = AUDIO_NO_FOCUS_CAN_DUCK;
                // Focus is briefly lost but we are allowed to duck
                break;
        }

        // Without a player there is nothing to reconfigure; the new state is still recorded.
        if (player != null) {
            // Update the player state based on the change
            configurePlayerState();
        }
    }


    /**
     * Does nothing without a player. It updates the notification, the autoplay flag and the
     * receiver first. If the player is not already playing, it seeks to the stored position and
     * resumes; for example, a pause at 30,000 ms resumes at 30,000 ms.
     */
    private void startPlayback() {
        if (player == null) {
            return;
        }
        buildNotification(PlaybackState.PLAYING);
        PodcastStorage.requireInstance().setAutoPlay(true);
        registerNoisyReceiver();

        if (!isPlaying()) {
            player.seekTo(playbackPosition);
            player.setPlayWhenReady(true);

            player.getPlaybackState();
        }
    }

    private void seekForward() {
        fastForward();
    }

    private void seekBackward() {
        rewind();
    }

    /**
     * Moves back 15,000 ms, clamped at zero: 9,000 gives -6,000, which becomes 0. The seek goes
     * through the transport controls, so onSeekTo stores it and resumes.
     */
    public void rewind() {
        if (player != null && video != null) {
            long currentPos = getCurrentPosition();
            currentPos = currentPos - 15000L;
            if (currentPos < 0L)
                currentPos = 0L;
            transportControls.seekTo(currentPos);
        }
    }


    /**
     * Moves forward 15,000 ms, clamped to one millisecond before the end. With a duration of
     * 100,000 and a position of 92,000, 107,000 becomes 99,999. An unknown duration (C.TIME_UNSET)
     * skips the clamp.
     */
    public void fastForward() {
        if (player != null && video != null) {
            long currentPos = getCurrentPosition();
            currentPos = currentPos + 15000L;
            if (getDuration() != C.TIME_UNSET && currentPos > getDuration())
                currentPos = getDuration() - 1L;
            transportControls.seekTo(currentPos);
        }
    }

    /**
     * Stops only a player that isPlaying reports as playing; a paused or ended player is left as
     * it is.
     */
    private void stopPlayer() {
        if (player == null) {
            return;
        }
        try {
            if (isPlaying()) {
                player.stop();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters only when registered, keeping the flag in step with the registration.
     */
    private void unregisterNoisyReceiver() {
        if (receiverRegistered) {
            unregisterReceiver(becomingNoisyReceiver);
            receiverRegistered = false;
        }

    }

    /**
     * The title may hold HTML, so Html.fromHtml turns it into plain text. It needs mediaSession to
     * exist, which initMediaSession ensures before the first call.
     */
    private void updateMediaMetadata() {

        if (video != null) {
            mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, getString(R.string.app_name))
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, getString(R.string.app_name))
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, String.valueOf(Html.fromHtml(video.getTitle())))
                    .build());
        }
    }


    /**
     * Passes the last path segment as the extension hint; for example, ".../index.m3u8" infers HLS
     * and ".../manifest.mpd" infers DASH.
     */
    private MediaSource buildMediaSource(Uri uri) {
        return buildMediaSourceForType(uri, uri.getLastPathSegment());
    }

    private MediaSource buildMediaSourceForType(Uri uri, @Nullable String overrideExtension) {
        // Every source type shares this HTTP factory and its user-agent string.
        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("Kestrel-Cast");
        @C.ContentType int type = Util.inferContentType(uri, overrideExtension);
        switch (type) {

            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            // Plain files such as MP4 fall into TYPE_OTHER and are read progressively.
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }

        }
    }

    /**
     * Does nothing without a video. PLAYING pairs the pause icon with a pause intent, and PAUSED
     * pairs the play icon with a play intent; any other state keeps the pause icon with no intent.
     * Compact-view indexes 0, 1 and 2 are the previous, play/pause and next actions, in the order
     * they are added.
     */
    private void buildNotification(PlaybackState state) {

        if (video == null)
            return;

        PendingIntent playPauseAction = null;
        //Build a new notification according to the current playback state
        int notificationAction = R.drawable.ic_pause_small_notif;
        if (state == PlaybackState.PLAYING) {
            notificationAction = R.drawable.ic_pause_small_notif;
            //create the pause action
            playPauseAction = createActionIntent(1);
        } else if (state == PlaybackState.PAUSED) {
            notificationAction = R.drawable.ic_play_small_notif;
            //create the play action
            playPauseAction = createActionIntent(0);
        }

        // The channel ID here must match the channel created below, or the notification does not
        // show on Android O and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "notify_002")
                .setOngoing(false)
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(mediaSession.getSessionToken())
                        .setShowActionsInCompactView(0, 1, 2))
                .setColor(getResources().getColor(R.color.colorPrimary))
                .setLargeIcon(albumArt)
                .setSmallIcon(android.R.drawable.stat_sys_headset)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(Html.fromHtml(video.getTitle()))
                .setSubText(getString(R.string.app_name))
                .addAction(R.drawable.ic_skip_back_small_notif, "previous", createActionIntent(3))
                .addAction(notificationAction, "pause", playPauseAction)
                .addAction(R.drawable.ic_skip_forward_small_notif, "next", createActionIntent(2));

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //Set up the notification channels for devices running Android O or later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence channelName = "Kestrel Cast video control channel";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel("notify_002", channelName, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Notification notification = notificationBuilder.build();
        notificationManager.notify(NOTIFICATION_ID, notification);
        // Uses the same ID, so this notification becomes the service's foreground notification.
        startForeground(NOTIFICATION_ID, notification);

    }


    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    /**
     * Player errors are only printed; playback state is not changed here.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        error.printStackTrace();
    }


    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    /**
     * When playback ends, it clears the art, stops and saves (which releases) the player, removes
     * the notification, clears autoplay and stops the service. Reaching READY with playWhenReady
     * sets autoplay.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_ENDED) {

            albumArt = null;

            stopPlayer();
            savePlaybackState();
            cancelNotification();

            PodcastStorage.requireInstance().setAutoPlay(false);
            stopSelf();

        } else if (playbackState == Player.STATE_READY && playWhenReady) {

            PodcastStorage.requireInstance().setAutoPlay(true);
        }
    }

    /**
     * Local clients cast the IBinder from onBind to this class and call getService to reach the
     * service directly.
     */
    public class VideoPlayerBinder extends Binder {
        public VideoPlayerService getService() {

            return VideoPlayerService.this;
        }
    }

    /**
     * Returns the player's duration, which may be C.TIME_UNSET; any exception, including one from
     * a null player, gives 0.
     */
    public long getDuration() {
        try {
            return player.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Also refreshes playbackPosition as a side effect; it returns 0 when there is no player or no
     * video.
     */
    public Long getCurrentPosition() {
        try {


            if (player != null && video != null) {
                playbackPosition = player.getCurrentPosition();
                return player.getCurrentPosition();
            } else {
                return 0L;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0L;
    }

    /**
     * Any exception gives false rather than reaching the caller.
     */
    public boolean isPlayerActive() {
        try {
            return player != null && isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onSeekProcessed() {

    }
}
