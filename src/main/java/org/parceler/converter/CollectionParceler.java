package org.parceler.converter;

import android.os.Parcel;

import java.util.Collection;

import org.parceler.TypeRangeParcelConverter;

/**
 * A generic converter between {@link Collection} objects of type {@link T} and objects implementing {@link Collection},
 * namely {@link List}s and {@link Set}s. This class will work with same-type {@link Collection}s supporting {@link Collection#add(Object)}.
 * Implementations of this class include {@link ArrayListParceler}, and so on.
 *
 * @param <T> The collection's item type.
 * @param <C> A {@link Collection} object containing objects of type {@link T}.
 */
public abstract class CollectionParceler<T, C extends Collection<T>> implements TypeRangeParcelConverter<Collection<T>, C>
{
    @Override
    public C fromParcel(Parcel in)
    {
        C result;
        // -1 means null and 0 gives an empty collection. Otherwise exactly size items follow.
        int size = in.readInt();
        if (size == -1) result = null;
        else
        {
            result = newCollection();
            // A set returned by newCollection drops duplicates, so the result can hold fewer than
            // size items.
            for (int i = 0; i < size; i++) result.add(readItem(in));
        }

        return result;
    }

    @Override
    public void toParcel(Collection<T> list, Parcel parcel)
    {
        if (list == null) parcel.writeInt(-1);
        else
        {
            int size = list.size();
            parcel.writeInt(size);
            // Items are written in iteration order. readItem must consume exactly what writeItem
            // wrote, or every later item is misread.
            for (T item : list) writeItem(item, parcel);
        }
    }

    /**
     * Do not use this method for {@link TypeRangeParcelConverter}s which must handle nulls! Instead, try {@link ObjectParceler}.
     */
    public abstract T readItem(Parcel in);

    /**
     * Do not use this method for {@link TypeRangeParcelConverter}s which must handle nulls! Instead, try {@link ObjectParceler}.
     */
    public abstract void writeItem(T item, Parcel parcel);

    /**
     * @return A new empty Collection object.
     */
    public abstract C newCollection();
}
