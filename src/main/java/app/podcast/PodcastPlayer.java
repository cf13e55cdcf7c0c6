/*
 * Contract for a podcast player. A podcast and its artwork are loaded through preparePodcast or
 * startPlayback. Playback is then controlled by pause, skip, seek and stop, and position, duration
 * and state can be queried. Playback events reach subscribers as strings.
 */
package app.podcast;

import android.graphics.Bitmap;

import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.source.DataSource;

import io.reactivex.observers.DisposableObserver;

/**
 * Interface for podcast player implementations.
 */
public interface PodcastPlayer {

    void startPlayback(Podcast podcast, Bitmap albumArt);
    void skipForward();
    void skipBack();
    void stop();
    void seekTo(int position);
    long getCurrentPosition();
    long getDuration();
    boolean isPlaying();
    boolean isPrepared();
    boolean isCurrentPodcast(Podcast podcast);
    void pause();
    void preparePodcast(Podcast podcast, Bitmap artBitmap);
    /**
     * The player's playback events are delivered to the given observer.
     */
    void subscribeToPlaybackEvents(DisposableObserver<String> observer);
    /**
     * Reports through the given callback rather than returning a value.
     */
    void getPodcastState(long id, int type, DataSource.PodcastStateCallback callback);

}
