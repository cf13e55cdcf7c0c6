/*
 * Supplies an empty ArrayList for CollectionParceler to fill while reading.
 */
package org.parceler.converter;

import java.util.ArrayList;

public abstract class ArrayListParceler<T> extends CollectionParceler<T, ArrayList<T>>
{
    @Override
    public ArrayList<T> newCollection()
    {
        return new ArrayList<>();
    }
}
