package com.renvivel.common.utility;

import java.util.Collection;
import java.util.Set;

public abstract class MoreCollections
{

    /**
     * Shared instance returned by getContainsAllSet.
     */
    public static final Set containsAllSet = new UniversalSet();

    /**
     * Treats null the same as an empty collection.
     */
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
