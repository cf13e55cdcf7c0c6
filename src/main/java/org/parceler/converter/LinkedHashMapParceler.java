/*
 * Supplies an empty LinkedHashMap, so read entries keep the order written.
 */
package org.parceler.converter;

import java.util.LinkedHashMap;

public abstract class LinkedHashMapParceler<K, V> extends MapParceler<K, V, LinkedHashMap<K, V>>
{
    @Override
    public LinkedHashMap<K, V> newMap()
    {
        return new LinkedHashMap<>();
    }
}
