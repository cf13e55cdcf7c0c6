/*
 * Supplies an empty HashSet; repeated items read back collapse into one.
 */
package org.parceler.converter;

import java.util.HashSet;

public abstract class HashSetParceler<T> extends CollectionParceler<T, HashSet<T>>
{
    @Override
    public HashSet<T> newCollection()
    {
        return new HashSet<>();
    }
}
