/*
 * Tests the play button on a video's details screen while casting. It opens the expanded cast
 * controls when a connected device is playing media whose custom data carries the shown video's
 * id, and it starts the local video player in every other case tried. The test signs up, shows
 * video 2002 in home and connects the device. It then loads different media, pausing and resuming
 * home each time so the screen rereads the session before the click. The @After hook disconnects,
 * so no connection carries into the next test.
 */
package co.ixsara.theanfieldwrap.videos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.source.RepositoryTestCase;
import co.ixsara.theanfieldwrap.home.HomeActivity;
import co.ixsara.theanfieldwrap.videoPlayer.VideoPlayerActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import pl.droidsonroids.casty.CastDevice;
import pl.droidsonroids.casty.ExpandedControlsActivity;

/** Casting from a video's details, with the stand-in cast device and cast module of stubs/. */
public class CastTest extends RepositoryTestCase {

    @After
    public void endCast() {
        // The connection is reached through static calls, so it outlives the test unless it is
        // ended here.
        if (CastDevice.isConnected()) CastDevice.disconnect();
    }

    @Test
    public void playOpensTheCastControlsWhileTheConnectedDeviceShowsThisVideo() throws Exception {
        signUp("jo@kop.uk", "jokop");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Fetches video 2002 from the repository and gives it to home directly, then waits until
        // the details layout exists and has a title.
        home.showVideo(await(repository.getVideoById("2002")).getVideo());
        waitFor(() -> home.findViewById(R.id.txt_video_details) != null
                && ((TextView) home.findViewById(R.id.txt_video_title)).getText().length() > 0);
        CastDevice.connect();

        // Media started by another sender carries no custom data.
        CastDevice.load("other.mp4", null);
        // Pausing and resuming makes the screen pick up the new session state before play is
        // clicked.
        controller.pause().resume();
        home.findViewById(R.id.img_play).performClick();
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Custom data that names a different id (2003) still leads to the local player.
        CastDevice.load("other.mp4", new JSONObject().put("id", "2003"));
        // The user comes back to the app: the session already running counts as connected.
        controller.pause().resume();
        home.findViewById(R.id.img_play).performClick();
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // When the loaded media's id matches the shown video's id, 2002, play opens the expanded
        // controls instead of the player.
        CastDevice.load("video.mp4", new JSONObject().put("id", "2002"));
        controller.pause().resume();
        home.findViewById(R.id.img_play).performClick();
        assertEquals(ExpandedControlsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // After disconnecting, play goes back to the local player with no pause and resume needed
        // first.
        CastDevice.disconnect();
        home.findViewById(R.id.img_play).performClick();
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
