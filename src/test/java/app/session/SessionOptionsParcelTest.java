/*
 * Round-trips cast options through Android Parcels and checks that each field survives. readBack
 * writes an object, rewinds, reads it back with the given creator, and asserts the reader consumed
 * exactly the bytes written. A reader that skips or over-reads a field therefore fails even when
 * the values it returns happen to match. The second test reads parcels of the framework's
 * NotificationOptions and CastMediaOptions with the app's own creators.
 */
package app.session;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cast.remote.NotificationOptionsCreator;
import cast.remote.SessionInfo;
import cast.remote.SessionInfoCreator;

@RunWith(RobolectricTestRunner.class)
public class SessionOptionsParcelTest {

    private static Object readBack(Parcelable written, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        written.writeToParcel(parcel, 0);
        // Rewinding is needed because after writing the position sits at the end, and the creator
        // would read nothing.
        parcel.setDataPosition(0);
        Object read = creator.createFromParcel(parcel);
        // The read position ending at the data size means every written byte was consumed.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return read;
    }

    @Test
    public void optionsComeBackFromTheirParcel() {
        CastMediaOptions media = new CastMediaOptions.Builder().setExpandedControllerActivityClassName("app.Expanded").build();
        SessionOptions read = (SessionOptions) readBack(new SessionOptions.Builder().setAppId("CC1AD845").setMediaOptions(media).build(),
                SessionOptions.CREATOR);
        assertEquals("CC1AD845", read.getAppId());
        // Fields never set on the builder come back as their defaults: no categories, resume off,
        // stop on end and auto relaunch on, and a volume step of 0.05.
        assertTrue(read.getCategories().isEmpty());
        assertFalse(read.isResumeEnabled());
        assertTrue(read.isStopOnEnd());
        assertTrue(read.isAutoRelaunch());
        assertEquals(0.05, read.getVolumeDelta(), 1e-6);
        assertEquals("app.Expanded", read.getMediaOptions().getExpandedControllerActivityClassName());
    }

    @Test
    public void creatorsReadTheFrameworksMediaAndNotificationOptions() {
        NotificationOptions notification = new NotificationOptions.Builder()
                .setActions(asList(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK, MediaIntentReceiver.ACTION_STOP_CASTING), new int[] {1}).setSkipStepMs(10_000)
                .setTargetActivityClassName("app.Player").build();
        // The app's creator has to follow the framework's NotificationOptions parcel layout field
        // by field.
        NotificationOptions read = (NotificationOptions) readBack(notification, new NotificationOptionsCreator());
        assertEquals(notification.getActions(), read.getActions());
        assertArrayEquals(new int[] {1}, read.getCompatActionIndices());
        assertEquals(10_000, read.getSkipStepMs());
        assertEquals("app.Player", read.getTargetActivityClassName());
        // The pause icon was never set, so this checks that a default value survives too.
        assertEquals(notification.getPauseDrawableResId(), read.getPauseDrawableResId());

        // A framework CastMediaOptions parcel read back as the app's SessionInfo, nested
        // notification options included.
        SessionInfo info = (SessionInfo) readBack(new CastMediaOptions.Builder().setMediaIntentReceiverClassName("app.Receiver")
                .setNotificationOptions(notification).build(), new SessionInfoCreator());
        assertEquals("app.Receiver", info.getMediaIntentReceiverClassName());
        assertEquals("app.Player", info.getNotificationOptions().getTargetActivityClassName());
    }
}
