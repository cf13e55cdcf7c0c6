/*
 * Checks that a User wrapped by Parceler survives being written to and read back from an Android
 * Parcel, including its subscription list, a subscription listed twice and fields left null.
 */
package co.ixsara.theanfieldwrap.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UserParcelTest {

    /**
     * Rewinding to position 0 makes the read start at the written data, and the parcel is recycled
     * only after the wrapper has been read from it, so unwrapping no longer needs the parcel.
     */
    private static User roundTrip(User user) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(user), 0);
        parcel.setDataPosition(0);
        Parcelable read = parcel.readParcelable(User.class.getClassLoader());
        parcel.recycle();
        return Parcels.unwrap(read);
    }

    @Test
    public void userWithSubscriptionsSurvivesAParcel() {
        Subscription audio = new Subscription(8, "2027-01-01", "active", "audio");
        User user = new User();
        user.setUsername("kop");
        user.setUserId(42L);
        user.setAuthLevel(9);
        user.setShowFreeSubscription(true);
        // The same subscription twice: the identity map writes it once and reads back one object.
        user.setSubscriptions(Arrays.asList(audio, new Subscription(7, null, "active", "video"), audio));

        User copy = roundTrip(user);

        assertEquals("kop", copy.getUsername());
        assertEquals(42L, copy.getUserId());
        assertEquals(9, copy.getAuthLevel());
        assertTrue(copy.getShowFreeSubscription());
        // The repeated subscription is kept as its own entry, so three written entries read back
        // as three.
        assertEquals(3, copy.getSubscriptions().size());
        assertEquals(8, copy.getSubscriptions().get(0).getSubscriptionAuthLevel());
        assertEquals("2027-01-01", copy.getSubscriptions().get(0).getSubscriptionExpiry());
        assertEquals("video", copy.getSubscriptions().get(1).getSubscriptionType());
        assertNull(copy.getSubscriptions().get(1).getSubscriptionExpiry());
        assertSame(copy.getSubscriptions().get(0), copy.getSubscriptions().get(2));
    }

    @Test
    public void nullListAndNullFlagStayNull() {
        User copy = roundTrip(new User());

        assertNull(copy.getSubscriptions());
        // The flag is a nullable object: unset, it comes back null, not false.
        assertNull(copy.getShowFreeSubscription());
    }
}
