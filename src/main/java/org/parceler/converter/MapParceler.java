package org.parceler.converter;

import android.os.Parcel;

import java.util.Map;

import org.parceler.TypeRangeParcelConverter;

/**
 * A generic converter between {@link Map} objects of type {@link K} =&gt; {@link V} and objects implementing {@link Map},
 * namely {@link HashMap}s and {@link TreeMap}s. This class will work with same-type {@link Map}s supporting {@link M#put(Object, Object)}.
 * Implementations of this class include {@link HashMapParceler},
 * {@link TreeMapParceler}, and so on.
 *
 * @param <K> The Map's key type.
 * @param <V> The Map's value type.
 * @param <M> A {@link Map} object containing objects of type {@link K} =&gt; {@link V}.
 */
public abstract class MapParceler<K, V, M extends Map<K, V>> implements TypeRangeParcelConverter<Map<K, V>, M>
{
    @Override
    public M fromParcel(Parcel in)
    {
        M result;
        // -1 marks a null map. Otherwise size pairs follow, each a key then its value.
        int size = in.readInt();
        if (size == -1) result = null;
        else
        {
            result = newMap();
            // Java evaluates arguments left to right, so the key is read before its value,
            // matching toParcel. A repeated key overwrites the earlier value.
            for (int i = 0; i < size; i++) result.put(readKey(in), readMapValue(in));
        }

        return result;
    }

    @Override
    public void toParcel(Map<K, V> map, Parcel parcel)
    {
        if (map == null) parcel.writeInt(-1);
        else
        {
            // The count is written first, so the reader needs no end marker.
            parcel.writeInt(map.size());
            for (Map.Entry<K, V> entry : map.entrySet())
            {
                // The key must be written before the value to match the argument order in
                // fromParcel.
                writeKey(entry.getKey(), parcel);
                writeMapValue(entry.getValue(), parcel);
            }
        }
    }

    /**
     * Do not use this method for {@link TypeRangeParcelConverter}s which must handle nulls! Instead, try {@link ObjectParceler}.
     */
    public abstract K readKey(Parcel in);

    /**
     * Do not use this method for {@link TypeRangeParcelConverter}s which must handle nulls! Instead, try {@link ObjectParceler}.
     */
    public abstract void writeKey(K key, Parcel parcel);

    /**
     * Do not use this method for {@link TypeRangeParcelConverter}s which must handle nulls! Instead, try {@link ObjectParceler}.
     */
    public abstract V readMapValue(Parcel in);

    /**
     * Do not use this method for {@link TypeRangeParcelConverter}s which must handle nulls! Instead, try {@link ObjectParceler}.
     */
    public abstract void writeMapValue(V value, Parcel parcel);

    /**
     * @return A new empty Map object.
     */
    public abstract M newMap();
}
