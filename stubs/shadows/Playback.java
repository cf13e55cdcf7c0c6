// Stand-ins for what Robolectric's Android lacks for playback: Robolectric shadows, listed in
// src/test/resources/robolectric.properties so that every run has them. PacedAudioTrack is an audio
// output that plays at the device's pace; RoutedSession and RoutedControls stand for Android's media
// session service, which hands a media controller's commands to the session's callback.
package shadows;

import android.media.AudioTrack;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.function.Consumer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaSession;

public final class Playback {

    private Playback() {
    }

    /** Plays out audio at the pace of the device's clock (Robolectric's track plays all it is given at once). */
    @Implements(AudioTrack.class)
    public static class PacedAudioTrack extends ShadowAudioTrack {
        @RealObject private AudioTrack track;
        private long playedUs;
        private long lastMs = -1;

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            long now = SystemClock.uptimeMillis();
            if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING && lastMs >= 0) playedUs += (now - lastMs) * 1000;
            lastMs = now;
            return (int) Math.min(super.getPlaybackHeadPosition(), playedUs * track.getSampleRate() / 1000000);
        }
    }

    /** Android's media session service, which Robolectric lacks: it hands a controller's commands to the session. */
    @Implements(MediaSession.class)
    public static class RoutedSession extends ShadowMediaSession {
        public static MediaSession.Callback callback;

        @Implementation
        protected void setCallback(MediaSession.Callback callback, Handler handler) {
            RoutedSession.callback = callback;
        }
    }

    @Implements(MediaController.TransportControls.class)
    public static class RoutedControls {
        private static void send(Consumer<MediaSession.Callback> command) {
            // The handler argument is ignored and the last callback set serves every controller.
            // Android delivers each command to the controller's own session on that session's
            // handler.
            new Handler(Looper.getMainLooper()).post(() -> command.accept(RoutedSession.callback));
        }

        @Implementation protected void play() { send(MediaSession.Callback::onPlay); }
        @Implementation protected void pause() { send(MediaSession.Callback::onPause); }
        @Implementation protected void stop() { send(MediaSession.Callback::onStop); }
        @Implementation protected void seekTo(long position) { send(callback -> callback.onSeekTo(position)); }
        @Implementation protected void skipToNext() { send(MediaSession.Callback::onSkipToNext); }
        @Implementation protected void skipToPrevious() { send(MediaSession.Callback::onSkipToPrevious); }
    }
}
