/*
 * Exercises cast UI helpers against a session started through CastSessionTest: text and visibility
 * controllers that follow the remote media status, a bitmap fetch that reports progress, and the
 * interpolator and frame-callback utilities. Time moves only when Robolectric's main looper is
 * idled, so playback positions advance with looper time, and status refreshes happen when the test
 * requests them.
 */
package cast.framework.media;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import app.session.CastSessionEvent;
import app.session.CastSessionTest;
import cast.remote.RemoteMediaSession;
import ui.UiController;

@RunWith(RobolectricTestRunner.class)
public class CastUiTest {

    private static void passTime(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void controllersFollowTheDeviceStatus() throws Exception {
        CastSessionEvent session = CastSessionTest.startSession(new StandInCastDevice(CastSessionTest.APP_ID),
                CastSessionTest.APP_ID, CastSessionTest.recorder(new ArrayList<>()));
        RemoteMediaSession client = session.getRemoteMediaClient();
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);
        metadata.putString(MediaMetadata.KEY_ARTIST, "The Host");
        // A 600000 ms buffered track, which is 10:00, started at 61000 ms, which prints as 01:01.
        client.load(new MediaInfo.Builder("ep-1").setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).setContentType("audio/mpeg")
                .setStreamDuration(600_000).setMetadata(metadata).build(), new MediaLoadOptions.Builder().setPlayPosition(61_000).build());

        Context context = RuntimeEnvironment.getApplication();
        TextView position = new TextView(context);
        TextView duration = new TextView(context);
        TextView subtitle = new TextView(context);
        View live = new View(context);
        View controls = new View(context);
        // "--:--" is the placeholder shown while no session is present.
        List<UiController> controllers = asList(new PositionTextView(position, 1000, "--:--"),
                new StreamPositionView(duration, "--:--", live), new SubtitleTextView(subtitle), new VisibilityController(controls, View.GONE));
        // Each controller receives the session once and fills its view from the status current at
        // that moment.
        for (UiController controller : controllers) {
            controller.onSessionConnected(session);
        }
        assertEquals("01:01", text(position));
        assertEquals("10:00", text(duration));
        assertEquals(View.VISIBLE, controls.getVisibility());

        passTime(2_000);
        // Two seconds of looper time later, a status request moves the position to 01:03. The
        // duration stays 10:00, and the subtitle shows the artist.
        client.requestStatus();
        assertEquals("01:03", text(position));
        assertEquals("10:00", text(duration));
        assertEquals("The Host", text(subtitle));

        // A live stream has no duration, so the duration view becomes invisible and the live
        // indicator is shown instead.
        client.load(new MediaInfo.Builder("live").setStreamType(MediaInfo.STREAM_TYPE_LIVE).setContentType("audio/mpeg").build(),
                new MediaLoadOptions.Builder().build());
        assertEquals(View.INVISIBLE, duration.getVisibility());
        assertEquals(View.VISIBLE, live.getVisibility());

        // Stopping the media hides the controls using the GONE state given to the controller.
        client.stop();
        assertEquals(View.GONE, controls.getVisibility());
        for (UiController controller : controllers) {
            controller.onSessionEnded();
        }
        // Once the session ends, both time views fall back to the placeholder.
        assertEquals("--:--", text(position));
        assertEquals("--:--", text(duration));
    }

    @Test
    public void bitmapFetchReportsItsProgress() throws Exception {
        new StandInCastDevice();
        File image = File.createTempFile("cover", ".png");
        image.deleteOnExit();
        // A 4 by 3 PNG written to a temporary file and fetched back through its file URI.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", image);
        List<Long> progress = new ArrayList<>();
        Bitmap bitmap = new ProgressTask() {
            @Override
            protected void onProgressUpdate(Long... values) {
                progress.addAll(asList(values));
            }
        }.fetch(Uri.fromFile(image));
        assertEquals(4, bitmap.getWidth());
        assertEquals(3, bitmap.getHeight());
        // Two progress updates, each equal to the file's length in bytes.
        assertEquals(asList(image.length(), image.length()), progress);
    }

    @Test
    public void curvesEaseAndFramesRun() {
        // At the midpoint, a decelerating curve sits above the diagonal and an accelerating one
        // below it. The standard curve ends at 1.
        assertTrue(Interpolators.getDecelerateInterpolator().getInterpolation(0.5f) > 0.5f);
        assertTrue(Interpolators.getAccelerateInterpolator().getInterpolation(0.5f) < 0.5f);
        assertEquals(1f, Interpolators.getStandardInterpolator().getInterpolation(1f), 0.01f);
        // A one-element array, so the anonymous callback can store the frame time.
        long[] frameTime = {0};
        new FrameCallbackPoster().postFrame(new FrameCallbackHolder() {
            @Override
            public void doFrame(long frameTimeNanos) {
                frameTime[0] = frameTimeNanos;
            }
        });
        // 20 ms of looper time is enough for a frame to run and deliver a positive timestamp.
        passTime(20);
        assertTrue(frameTime[0] > 0);
    }
}
