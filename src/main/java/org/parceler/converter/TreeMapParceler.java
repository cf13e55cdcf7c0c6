/*
 * Supplies an empty TreeMap, so read entries come back sorted by key.
 */
package org.parceler.converter;

import java.util.TreeMap;

public abstract class TreeMapParceler<K, V> extends MapParceler<K, V, TreeMap<K, V>>
{
    @Override
    public TreeMap<K, V> newMap()
    {
        return new TreeMap<>();
    }
}
