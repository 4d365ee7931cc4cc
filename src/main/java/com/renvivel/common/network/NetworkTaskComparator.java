/*
 * Orders request tasks by their createdNanos value, oldest first, so each per-priority queue hands
 * out tasks in the order they were created.
 */
package com.renvivel.common.network;

import java.util.Comparator;

final class NetworkTaskComparator implements Comparator {
    public NetworkTaskComparator() {
    }

    @Override
    public final int compare(Object arg0, Object arg1) {
        Runnable arg0r = (Runnable)arg0;
        Runnable arg1r = (Runnable)arg1;

        long x = ((AbstractRequestTask)arg0r).createdNanos;
        long y = ((AbstractRequestTask)arg1r).createdNanos;

        return x < y ? -1 : x > y ? 1 : 0;
    }
}
