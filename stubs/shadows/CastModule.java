// Stand-in for Play services' cast module, which is not on this machine: Robolectric shadows of the
// served cast framework's CastContext, SessionManager, Session, CastSession and RemoteMediaClient,
// listed in src/test/resources/robolectric.properties so that every run has them. The framework
// reaches the module for the current session and its media; these answer with the stand-in cast
// device (pl.droidsonroids.casty.CastDevice): a session while it is connected, and its media.
package shadows;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.content.Context;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import pl.droidsonroids.casty.CastDevice;

public final class CastModule {

    private CastModule() {
    }

    /** CastContext.getSharedInstance reads the options provider from the manifest and makes this. */
    @Implements(CastContext.class)
    public static class CastContextShadow {
        private SessionManager sessionManager;

        @Implementation
        protected void __constructor__(Context context, CastOptions options, List<?> providers) {
            sessionManager = ReflectionHelpers.callConstructor(SessionManager.class,
                    from(com.google.android.gms.cast.framework.zzt.class, null), from(Context.class, context));
        }

        @Implementation
        protected SessionManager getSessionManager() {
            return sessionManager;
        }
    }

    @Implements(SessionManager.class)
    public static class SessionManagerShadow {
        @Implementation
        protected void __constructor__(com.google.android.gms.cast.framework.zzt manager, Context context) {
        }

        /** The device's session while it is connected. */
        @Implementation
        protected CastSession getCurrentCastSession() {
            // Each call here builds a new CastSession, while the SessionManager of Cast hands out
            // the same current session for as long as it lasts.
            return !CastDevice.isConnected() ? null : ReflectionHelpers.callConstructor(CastSession.class,
                    from(Context.class, null), from(String.class, null), from(String.class, null), from(CastOptions.class, null),
                    from(com.google.android.gms.internal.cast.zzq.class, null),
                    from(com.google.android.gms.cast.framework.media.internal.zzk.class, null));
        }
    }

    @Implements(Session.class)
    public static class SessionShadow {
        @Implementation
        protected void __constructor__(Context context, String category, String sessionId) {
        }
    }

    @Implements(CastSession.class)
    public static class CastSessionShadow extends SessionShadow {
        @Implementation
        protected void __constructor__(Context context, String category, String sessionId, CastOptions options,
                com.google.android.gms.internal.cast.zzq api, com.google.android.gms.cast.framework.media.internal.zzk notifications) {
        }

        @Implementation
        protected RemoteMediaClient getRemoteMediaClient() {
            return ReflectionHelpers.callConstructor(RemoteMediaClient.class, from(com.google.android.gms.cast.internal.zzah.class, null));
        }
    }

    @Implements(RemoteMediaClient.class)
    public static class RemoteMediaClientShadow {
        @Implementation
        protected void __constructor__(com.google.android.gms.cast.internal.zzah channel) {
        }

        /** What the device shows, with the custom data it was loaded with. */
        @Implementation
        protected MediaInfo getMediaInfo() {
            // Stream and content type are fixed here, whatever was loaded; the client of Cast
            // reports those of its last media status.
            return CastDevice.getContentId() == null ? null : new MediaInfo.Builder(CastDevice.getContentId())
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).setContentType("video/mp4")
                    .setCustomData(CastDevice.getCustomData()).build();
        }
    }
}
