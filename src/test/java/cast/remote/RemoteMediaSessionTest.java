/*
 * Drives the RemoteMediaSession of a started cast session under Robolectric, and checks that load,
 * play, pause, seek, queue and track commands take effect and that the state the device reports
 * comes back to the client. Each test begins in startSession, which builds a device for
 * CastSessionTest.APP_ID, starts a session on it with a recorder over a fresh list, and takes that
 * session's remote media client. Time moves only when passTime idles the main looper, so each
 * expected stream position follows from simulated milliseconds. Command results are read with a
 * zero-second await, so the tests expect each PendingResult to be settled by the time the command
 * returns.
 */
package cast.remote;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.PendingResult;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.session.CastSessionEvent;
import app.session.CastSessionTest;
import cast.framework.media.StandInCastDevice;

@RunWith(RobolectricTestRunner.class)
public class RemoteMediaSessionTest {
    private StandInCastDevice device;
    private CastSessionEvent session;
    private RemoteMediaSession client;

    @Before
    public void startSession() throws Exception {
        device = new StandInCastDevice(CastSessionTest.APP_ID);
        session = CastSessionTest.startSession(device, CastSessionTest.APP_ID, CastSessionTest.recorder(new ArrayList<>()));
        client = session.getRemoteMediaClient();
    }

    /**
     * The id becomes the content id that the tests later read back, and the duration of 600000 ms
     * gives ten minutes of stream to seek within.
     */
    static MediaInfo episode(String id, int streamType) {
        return new MediaInfo.Builder(id).setStreamType(streamType).setContentType("audio/mpeg").setStreamDuration(600_000).build();
    }

    /**
     * Waits zero seconds, so a result that is still pending is not waited for.
     */
    static int statusCode(PendingResult<RemoteMediaSession.OperationResult> result) {
        return result.await(0, TimeUnit.SECONDS).getStatus().getStatusCode();
    }

    /**
     * Every load starts playback at 30000 ms and must succeed, so the position assertions count
     * from that 30-second start.
     */
    private void load(String id) {
        assertEquals(CastStatusCodes.SUCCESS, statusCode(client.load(episode(id, MediaInfo.STREAM_TYPE_BUFFERED),
                new MediaLoadOptions.Builder().setPlayPosition(30_000).build())));
    }

    /**
     * Advances the main looper's clock by ms and runs every task that falls due in that span.
     */
    private static void passTime(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void loadPlayPauseAndSeekRunOnTheDevice() throws Exception {
        assertFalse(client.hasMediaSession());
        load("ep-1");
        assertEquals("ep-1", client.getMediaInfo().getContentId());
        passTime(10_000);
        // Playback started at 30000 ms, and 10000 ms have passed while playing: 30000 + 10000 =
        // 40000.
        assertEquals(40_000, client.getApproximateStreamPosition());

        assertEquals(CastStatusCodes.SUCCESS, statusCode(client.pause(null)));
        passTime(5_000);
        assertEquals(MediaStatus.PLAYER_STATE_PAUSED, client.getSessionState().getPlayerState());
        // While paused, the 5000 ms that pass add nothing, so the position stays at 40000.
        assertEquals(40_000, client.getApproximateStreamPosition());

        client.seek(120_000, MediaSeekOptions.RESUME_STATE_PLAY, null);
        passTime(1_000);
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, client.getSessionState().getPlayerState());
        // The seek to 120000 resumes playback, and the 1000 ms that then pass give 121000.
        assertEquals(121_000, client.getApproximateStreamPosition());

        // No time passes between these calls, so the playing state must take effect at once.
        client.pause(null);
        client.play(null);
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, client.getSessionState().getPlayerState());
    }

    @Test
    public void queueMovesBetweenLoadedMediaAndIsFetchedInBatches() {
        load("ep-1");
        load("ep-2");
        // After two loads, queuePrev reaches ep-1, so the first item is still in the queue after
        // the second load.
        client.queuePrev(null);
        assertEquals("ep-1", client.getMediaInfo().getContentId());
        client.queueNext(null);
        assertEquals("ep-2", client.getMediaInfo().getContentId());
        // The track ids must come back through the reported session state, not only be sent.
        client.setActiveMediaTracks(new long[] {3});
        assertArrayEquals(new long[] {3}, client.getSessionState().getActiveTrackIds());

        // Right after construction neither index has an item yet, because items arrive only once
        // looper time has passed.
        ItemTracker queue = new ItemTracker(client, 1);
        assertNull(queue.getItemAtIndex(0));
        assertNull(queue.getItemAtIndex(1));
        passTime(300);
        assertEquals("ep-2", queue.getItemAtIndex(1).getMedia().getContentId());
        assertEquals(asList(1), queue.evictedIds);
    }

    @Test
    public void customDataGoesToTheReceiverAndComesBackInItsStatus() throws Exception {
        load("ep-1");
        // The JSON sent with play is expected back unchanged in the custom data of the status.
        client.play(new JSONObject().put("requestedBy", "sender"));
        assertEquals("sender", client.getSessionState().getCustomData().getString("requestedBy"));
    }

    @Test
    public void statusReachesListenersThenCallbacksWithItsAdsParsed() {
        List<String> heard = new ArrayList<>();
        // The proxy records the name of any Listener method that is called, so the exact list
        // asserted below also proves that no other listener method fired during the load.
        client.addListener((RemoteMediaSession.Listener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {RemoteMediaSession.Listener.class}, (proxy, method, args) -> heard.add("listener " + method.getName())));
        client.registerCallback(new RemoteMediaSession.Callback() {
            @Override
            public void onStatusUpdated() {
                heard.add("callback onStatusUpdated");
            }
        });
        // With parseState true and a single break at position 0, the loaded status must report an
        // ad playing and carry the pre-roll break in its media info.
        client.setParseAdsInfoCallback(new RemoteMediaSession.ParseAdsInfoCallback() {
            @Override
            public boolean parseState(MediaStatus status) {
                return true;
            }

            @Override
            public List<AdBreakInfo> parseItems(MediaStatus status) {
                return asList(new AdBreakInfo.Builder(0).setId("pre-roll").build());
            }
        });
        load("ep-1");
        assertEquals(asList("listener onStatusUpdated", "callback onStatusUpdated"), heard);
        assertTrue(client.getSessionState().isPlayingAd());
        assertEquals("pre-roll", client.getMediaInfo().getAdBreaks().get(0).getId());
    }

    @Test
    public void commandsFailWithoutMediaAndAfterTheSessionEnds() throws Exception {
        // A play with nothing loaded must fail, and the test fixes the exact status code that the
        // client returns.
        assertEquals(2100, statusCode(client.play(null)));
        load("ep-1");
        // Once the session has ended, the client that is still held must refuse commands instead
        // of sending them.
        CastSessionTest.endSession(device, true);
        assertEquals(CastStatusCodes.APPLICATION_NOT_RUNNING, statusCode(client.play(null)));
    }
}
