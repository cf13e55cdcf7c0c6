/*
 * Converts a possibly null boolean array to and from a Parcel as an int length followed by the
 * values, with -1 standing for null; toParcel delegates to writeArray, whose layout fromParcel
 * reads back.
 */
package org.parceler.converter;

import android.os.Parcel;

import org.parceler.ParcelConverter;

public class BooleanArrayParceler implements ParcelConverter<boolean[]>
{
    @Override
    public boolean[] fromParcel(Parcel in)
    {
        int size = in.readInt();
        // -1 is the null marker from writeArray; an empty array writes 0 and reads back as an
        // empty array.
        if (size == -1) return null;
        else
        {
            boolean[] array = new boolean[size];
            in.readBooleanArray(array);
            return array;
        }
    }

    @Override
    public void toParcel(boolean[] array, Parcel parcel)
    {
        writeArray(array, parcel);
    }

    public void writeArray(boolean[] array, Parcel parcel)
    {
        if (array == null) parcel.writeInt(-1);
        else
        {
            int size = array.length;
            // Size goes first so fromParcel can allocate the array before readBooleanArray fills
            // it.
            parcel.writeInt(size);
            parcel.writeBooleanArray(array);
        }
    }
}
