/*
 * Converts a possibly null char array to and from a Parcel as an int length followed by the
 * values, with -1 standing for null; toParcel delegates to writeArray, whose layout fromParcel
 * reads back.
 */
package org.parceler.converter;

import android.os.Parcel;

import org.parceler.ParcelConverter;

public class CharArrayParceler implements ParcelConverter<char[]>
{
    @Override
    public char[] fromParcel(Parcel in)
    {
        int size = in.readInt();
        // -1 is the null marker from writeArray; a length of 0 yields an empty array.
        if (size == -1) return null;
        else
        {
            char[] array = new char[size];
            in.readCharArray(array);
            return array;
        }
    }

    @Override
    public void toParcel(char[] array, Parcel parcel)
    {
        writeArray(array, parcel);
    }

    public void writeArray(char[] array, Parcel parcel)
    {
        if (array == null) parcel.writeInt(-1);
        else
        {
            int size = array.length;
            // Size goes first so fromParcel can allocate the array before readCharArray fills it.
            parcel.writeInt(size);
            parcel.writeCharArray(array);
        }
    }
}
