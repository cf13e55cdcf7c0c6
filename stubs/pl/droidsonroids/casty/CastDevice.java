// Stand-in for the cast device that Casty finds on the network (none exists here): whether the
// user connected to it, and the media it shows, with the custom data it was loaded with and
// whether it plays, is paused or buffers.
package pl.droidsonroids.casty;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class CastDevice {
    public static final int IDLE = 0, PLAYING = 1, PAUSED = 2, BUFFERING = 3;
    private static final List<Casty> followers = new ArrayList<>();
    private static boolean connected;
    private static String contentId;
    private static JSONObject customData;
    private static int state = IDLE;

    private CastDevice() {
    }

    /** The user picks the device: a session starts. */
    public static void connect() {
        connected = true;
        for (Casty casty : new ArrayList<>(followers)) casty.connected();
    }

    /** The session ends: the device stops showing anything. */
    public static void disconnect() {
        connected = false;
        contentId = null;
        customData = null;
        state = IDLE;
        for (Casty casty : new ArrayList<>(followers)) casty.disconnected();
    }

    /** Loads media on the connected device and plays it. */
    public static void load(String id, JSONObject data) {
        if (!connected) throw new IllegalStateException("No cast device is connected");
        contentId = id;
        customData = data;
        state = PLAYING;
        for (Casty casty : new ArrayList<>(followers)) casty.updated();
    }

    /** The device's player changes state (PLAYING, PAUSED, BUFFERING or IDLE). */
    public static void setState(int newState) {
        state = newState;
        for (Casty casty : new ArrayList<>(followers)) casty.updated();
    }

    public static boolean isConnected() {
        return connected;
    }

    public static String getContentId() {
        return contentId;
    }

    public static JSONObject getCustomData() {
        return customData;
    }

    static int getState() {
        return state;
    }

    static void follow(Casty casty) {
        if (!followers.contains(casty)) followers.add(casty);
    }

    static void unfollow(Casty casty) {
        followers.remove(casty);
    }
}
