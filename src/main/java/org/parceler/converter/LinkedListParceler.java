/*
 * Supplies an empty LinkedList that CollectionParceler appends read items to, in order.
 */
package org.parceler.converter;

import java.util.LinkedList;

public abstract class LinkedListParceler<T> extends CollectionParceler<T, LinkedList<T>>
{
    @Override
    public LinkedList<T> newCollection()
    {
        return new LinkedList<>();
    }
}
