/*
 * Joins a collection of strings into one comma-separated string. Null or empty input is rejected
 * up front, so the loop can call next() before it checks hasNext().
 */
package com.renvivel.perfectlib.hc.kernelctrl.networktaskmanager.requests;

import com.renvivel.common.utility.MoreCollections;

import java.util.Collection;
import java.util.Iterator;

/**
 * Contains utility routines involved with request URL manipulation
 */
public abstract class RequestUrlHelper {

    public static String join(final Collection<String> collection) {
        if (MoreCollections.isNullOrEmpty(collection)) {
            throw new IllegalArgumentException("collection is empty!");
        } else {
            final Iterator<String> iterator = collection.iterator();
            final StringBuilder result = new StringBuilder();
            // Appending before the hasNext check puts commas only between elements: ["a","b","c"]
            // gives "a,b,c", and a single element gives just that element.
            while (true) {
                result.append(iterator.next());
                if (!iterator.hasNext()) {
                    return result.toString();
                } else {
                    result.append(",");
                }
            }

        }
    }

}
