/*
 * Supplies an empty LinkedHashSet, so read items keep their written order; duplicates collapse.
 */
package org.parceler.converter;

import java.util.LinkedHashSet;

public abstract class LinkedHashSetParceler<T> extends CollectionParceler<T, LinkedHashSet<T>>
{
    @Override
    public LinkedHashSet<T> newCollection()
    {
        return new LinkedHashSet<>();
    }
}
