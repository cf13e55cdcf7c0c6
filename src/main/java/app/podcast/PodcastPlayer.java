package app.podcast;

import android.graphics.Bitmap;

import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.source.DataSource;

import io.reactivex.observers.DisposableObserver;

/**
 * Interface for podcast player implementations.
 */
public interface PodcastPlayer {

    /**
     * Album art is passed alongside the podcast so it can be shown during playback.
     */
    void startPlayback(Podcast podcast, Bitmap albumArt);
    void pausePlayback();
    void resumePlayback();
    void stop();
    /**
     * Position is an int while getCurrentPosition and getDuration return long.
     */
    void seekTo(int position);
    long getCurrentPosition();
    long getDuration();
    boolean isPlaying();
    boolean isPrepared();
    boolean isCurrentPodcast(Podcast podcast);
    void release();
    void preparePodcast(Podcast podcast, Bitmap artBitmap);
    /**
     * The stream address is delivered through the given callback rather than returned.
     */
    void fetchStreamUrl(DisposableObserver<String> response);
    void getPodcastState(long id, int type, DataSource.PodcastStateCallback callback);

}
