/*
 * Supplies an empty HashMap for MapParceler to fill while reading.
 */
package org.parceler.converter;

import java.util.HashMap;

public abstract class HashMapParceler<K, V> extends MapParceler<K, V, HashMap<K, V>>
{
    @Override
    public HashMap<K, V> newMap()
    {
        return new HashMap<>();
    }
}
