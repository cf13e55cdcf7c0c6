package org.parceler.converter;

import android.os.Parcel;

import org.parceler.ParcelConverter;

/**
 * Converter for possibly null objects of type {@link T},
 * using {@link Parcel#writeInt(int)} to denote null objects.
 *
 * @param <T> The parcelable's object type.
 */
public abstract class ObjectParceler<T> implements ParcelConverter<T>
{
    /**
     * Reads a value that was written as non-null.
     */
    public abstract T readItem(Parcel in);

    /**
     * Writes a non-null value.
     */
    public abstract void writeItem(T item, Parcel parcel);

    @Override
    public T fromParcel(Parcel in)
    {
        // Any int other than -1 means a value follows. toParcel writes only -1 or 1 here.
        return in.readInt() == -1 ? null : readItem(in);
    }

    @Override
    public void toParcel(T o, Parcel parcel)
    {
        if (o == null) parcel.writeInt(-1);
        else
        {
            // This marker lets fromParcel tell a null from a non-null value before it calls
            // readItem.
            parcel.writeInt(1);
            writeItem(o, parcel);
        }
    }
}
