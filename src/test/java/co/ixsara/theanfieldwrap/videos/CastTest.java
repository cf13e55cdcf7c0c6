package co.ixsara.theanfieldwrap.videos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.source.RepositoryTestCase;
import co.ixsara.theanfieldwrap.home.HomeActivity;
import co.ixsara.theanfieldwrap.videoPlayer.VideoPlayerActivity;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import pl.droidsonroids.casty.CastDevice;
import pl.droidsonroids.casty.ExpandedControlsActivity;

/**
 * Casting from a video's details. Play services, which the cast framework asks for the session,
 * is not here: these shadows answer for it with what the stand-in cast device shows.
 */
@Config(shadows = {CastTest.CastContextShadow.class, CastTest.SessionManagerShadow.class, CastTest.SessionShadow.class,
        CastTest.CastSessionShadow.class, CastTest.RemoteMediaClientShadow.class})
public class CastTest extends RepositoryTestCase {

    @After
    public void endCast() {
        if (CastDevice.isConnected()) CastDevice.disconnect();
    }

    @Test
    public void playOpensTheCastControlsWhileTheConnectedDeviceShowsThisVideo() throws Exception {
        signUp("jo@kop.uk", "jokop");
        CastDevice.connect();
        CastDevice.load("video.mp4", new JSONObject().put("id", "2002"));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        home.showVideo(await(repository.getVideoById("2002")).getVideo());
        waitFor(() -> home.findViewById(R.id.txt_video_details) != null
                && ((TextView) home.findViewById(R.id.txt_video_title)).getText().length() > 0);
        // The user comes back to the app: the session already running counts as connected.
        controller.pause().resume();

        home.findViewById(R.id.img_play).performClick();
        assertEquals(ExpandedControlsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        CastDevice.disconnect();
        home.findViewById(R.id.img_play).performClick();
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Implements(CastContext.class)
    public static class CastContextShadow {
        @Implementation
        protected void __constructor__(Context context, CastOptions options, List<?> providers) {
        }

        @Implementation
        protected static CastContext getSharedInstance(Context context) {
            return ReflectionHelpers.callConstructor(CastContext.class, from(Context.class, context),
                    from(CastOptions.class, null), from(List.class, null));
        }

        @Implementation
        protected SessionManager getSessionManager() {
            return ReflectionHelpers.callConstructor(SessionManager.class,
                    from(com.google.android.gms.cast.framework.zzt.class, null), from(Context.class, null));
        }
    }

    @Implements(SessionManager.class)
    public static class SessionManagerShadow {
        @Implementation
        protected void __constructor__(com.google.android.gms.cast.framework.zzt manager, Context context) {
        }

        @Implementation
        protected CastSession getCurrentCastSession() {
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

        @Implementation
        protected MediaInfo getMediaInfo() {
            return CastDevice.getContentId() == null ? null : new MediaInfo.Builder(CastDevice.getContentId())
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).setContentType("video/mp4")
                    .setCustomData(CastDevice.getCustomData()).build();
        }
    }
}
