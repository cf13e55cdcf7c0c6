/*
 * Supplies an empty TreeSet, so read items come back sorted and deduplicated.
 */
package org.parceler.converter;

import java.util.TreeSet;

public abstract class TreeSetParceler<T> extends CollectionParceler<T, TreeSet<T>>
{
    @Override
    public TreeSet<T> newCollection()
    {
        return new TreeSet<>();
    }
}
