/*
 * The two states a podcast's playback can be in: playing or paused.
 */
package app.podcast;

public enum PlaybackState {
    PLAYING, PAUSED
}
