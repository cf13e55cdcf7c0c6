package org.parceler.converter;

import android.os.Parcel;
import android.util.SparseArray;

import org.parceler.ParcelConverter;

/**
 * Converter for {@link SparseArray}s holding objects of type {@link T},
 * writing the size before the entries and -1 for a null array.
 *
 * @param <T> The array's value type.
 */
public abstract class SparseArrayParceler<T> implements ParcelConverter<SparseArray<T>>
{
    /**
     * Do not use this method for {@link ParcelConverter}s which must handle nulls! Instead, try {@link ObjectParceler}.
     */
    public abstract T readItem(Parcel in);

    /**
     * Do not use this method for {@link ParcelConverter}s which must handle nulls! Instead, try {@link ObjectParceler}.
     */
    public abstract void writeItem(T item, Parcel parcel);

    @Override
    public void toParcel(SparseArray<T> o, Parcel parcel)
    {
        writeSparseArray(o, parcel);
    }

    @Override
    public SparseArray<T> fromParcel(Parcel in)
    {
        SparseArray<T> result;
        int size = in.readInt();
        // Any negative size reads as null, although writeSparseArray only writes -1.
        if (size < 0) result = null;
        else
        {
            // Presizing to the entry count avoids regrowth while appending.
            result = new SparseArray<>(size);
            for (int i = 0; i < size; i++)
            {
                int key = in.readInt();
                // append is fast only for ascending keys. keyAt yields ascending keys on write, so
                // entries arrive in that order.
                result.append(key, readItem(in));
            }
        }

        return result;
    }

    public void writeSparseArray(SparseArray<T> array, Parcel parcel)
    {
        if (array == null) parcel.writeInt(-1);
        else
        {
            int size = array.size();
            parcel.writeInt(size);
            for (int i = 0; i < size; i++)
            {
                // Each entry is written as an int key followed by its item, the same order
                // fromParcel reads.
                parcel.writeInt(array.keyAt(i));
                writeItem(array.valueAt(i), parcel);
            }
        }
    }
}
