// Stand-in for Casty (pl.droidsonroids:casty), which no registry serves, with the cast device it
// would find: there is no cast device or Play services here. CastDevice is that device; a Casty
// follows it for its activity while the activity is in front, as Casty follows the cast session:
// a connect or disconnect, and each change of what the device plays.
package pl.droidsonroids.casty;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class Casty {
    private final Activity activity;
    private final CastyPlayer player = new CastyPlayer();
    private OnConnectChangeListener onConnectChangeListener;
    private OnCastSessionUpdatedListener onCastSessionUpdatedListener;
    private boolean resumed;

    public interface OnConnectChangeListener {
        void onConnected();

        void onDisconnected();
    }

    public interface OnCastSessionUpdatedListener {
        void onCastSessionUpdated(com.google.android.gms.cast.framework.CastSession castSession);
    }

    private Casty(Activity activity) {
        this.activity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumedActivity) {
                if (resumedActivity != Casty.this.activity) return;
                resumed = true;
                CastDevice.follow(Casty.this);
                // As Casty does on resume: a session already running counts as a connection.
                if (CastDevice.isConnected()) connected();
            }

            @Override
            public void onActivityPaused(Activity pausedActivity) {
                if (pausedActivity != Casty.this.activity) return;
                resumed = false;
                CastDevice.unfollow(Casty.this);
            }

            @Override
            public void onActivityDestroyed(Activity destroyedActivity) {
                if (destroyedActivity == Casty.this.activity) destroyedActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }

            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }
        });
        // Made after the activity resumed: it follows the device from now on.
        if (isResumed(activity)) {
            resumed = true;
            CastDevice.follow(this);
        }
    }

    /**
     * Always a live Casty here; Casty returns a no-op one without Play services.
     */
    public static Casty create(Activity activity) {
        return new Casty(activity);
    }

    public void setOnConnectChangeListener(OnConnectChangeListener listener) {
        onConnectChangeListener = listener;
    }

    public void setOnCastSessionUpdatedListener(OnCastSessionUpdatedListener listener) {
        onCastSessionUpdatedListener = listener;
    }

    public CastyPlayer getPlayer() {
        return player;
    }

    void connected() {
        if (onConnectChangeListener != null) onConnectChangeListener.onConnected();
        updated();
    }

    void disconnected() {
        if (onConnectChangeListener != null) onConnectChangeListener.onDisconnected();
    }

    /** The device's session changed; the session object itself lives in Play services. */
    void updated() {
        // Listeners always get null here, where Casty passes the current CastSession.
        if (onCastSessionUpdatedListener != null) onCastSessionUpdatedListener.onCastSessionUpdated(null);
    }

    private static boolean isResumed(Activity activity) {
        return activity instanceof androidx.lifecycle.LifecycleOwner
                && ((androidx.lifecycle.LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);
    }
}
