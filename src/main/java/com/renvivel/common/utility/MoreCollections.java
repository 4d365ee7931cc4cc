/*
 * isNullOrEmpty treats null the same as an empty collection. containsAllSet is a single shared
 * UniversalSet, and getContainsAllSet hands it out unchecked-cast to any element type.
 */
package com.renvivel.common.utility;

import java.util.Collection;
import java.util.Set;

public abstract class MoreCollections
{

    public static final Set containsAllSet = new UniversalSet();

    /** Shared immutable empty set. */
    public static final Set EMPTY_SET = java.util.Collections.emptySet();

    public static boolean isNullOrEmpty(Collection collection)
    {
        boolean flag;
        if (collection == null || collection.isEmpty())
        {
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }

    public static <E> Set<E> getContainsAllSet()
    {
        return containsAllSet;
    }
}
