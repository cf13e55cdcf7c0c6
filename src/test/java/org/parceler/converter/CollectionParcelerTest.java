/*
 * Writes null, an empty list and a list with a repeated element back to back into one Parcel
 * through a String ArrayListParceler, then reads them back. Each read must return the matching
 * value in order, including the duplicate.
 */
package org.parceler.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.TypeRangeParcelConverter;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

@RunWith(RobolectricTestRunner.class)
public class CollectionParcelerTest {

    @Test
    public void nullEmptyAndFilledListsComeBackInOrder() {
        // Called the way Parceler calls a converter.
        TypeRangeParcelConverter<Collection<String>, ArrayList<String>> converter = new ArrayListParceler<String>() {
            @Override
            public String readItem(Parcel in) {
                return in.readString();
            }

            @Override
            public void writeItem(String item, Parcel parcel) {
                parcel.writeString(item);
            }
        };
        Parcel parcel = Parcel.obtain();
        // Null has to be encoded differently from an empty list, or the first read would not give
        // null.
        converter.toParcel(null, parcel);
        converter.toParcel(new ArrayList<>(), parcel);
        converter.toParcel(Arrays.asList("kop", "anfield", "kop"), parcel);
        // Writing leaves the position at the end, so it is rewound before reading.
        parcel.setDataPosition(0);

        assertNull(converter.fromParcel(parcel));
        assertTrue(converter.fromParcel(parcel).isEmpty());
        assertEquals(Arrays.asList("kop", "anfield", "kop"), converter.fromParcel(parcel));
        // Zero bytes left shows that the reads consumed exactly what the writes produced.
        assertEquals(0, parcel.dataAvail());
        parcel.recycle();
    }
}
