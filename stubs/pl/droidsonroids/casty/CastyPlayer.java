// Stand-in for Casty's CastyPlayer: the state of the media on the connected cast device.
package pl.droidsonroids.casty;

public class CastyPlayer {

    public boolean isPlaying() {
        return CastDevice.getState() == CastDevice.PLAYING;
    }

    public boolean isPaused() {
        return CastDevice.getState() == CastDevice.PAUSED;
    }

    public boolean isBuffering() {
        return CastDevice.getState() == CastDevice.BUFFERING;
    }
}
