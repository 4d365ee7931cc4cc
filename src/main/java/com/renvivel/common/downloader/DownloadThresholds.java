package com.renvivel.common.downloader;

import com.renvivel.common.utility.CapacityUnit;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadThresholds {
    public final AtomicInteger activeCount;
    public final AtomicInteger failureCount;
    public static final DownloadThresholds INSTANCE;
    public volatile List<Integer> longTimeouts;
    public volatile List<Integer> shortTimeouts;
    /** Shared connect / read timeouts last reached by a timed-out attempt; 0 until one times out. */
    public final AtomicInteger connectTimeoutMs = new AtomicInteger(0);
    public final AtomicInteger readTimeoutMs = new AtomicInteger(0);

    static {
        INSTANCE = new DownloadThresholds();
        CapacityUnit.MBS.toBytes(1L);
    }

    public DownloadThresholds() {
        super();
        // Timeouts are in steps; nextTimeout walks them, staying on the last value once it is
        // reached.
        this.shortTimeouts = ImmutableList.of(3000, 6000, 21000);
        this.longTimeouts = ImmutableList.of(3000, 30000, 60000);
        this.activeCount = new AtomicInteger(0);
        this.failureCount = new AtomicInteger(0);
    }

    /** Returns the first timeout greater than {@code current}, or the last one if there is none. */
    public static int nextTimeout(int current, List<Integer> timeouts) {
        Iterator<Integer> iter = timeouts.iterator();
        while(iter.hasNext()) {
            Integer number = iter.next();
            if(number > current) {
                return ((int)number);
            }
        }

        // An empty list throws IndexOutOfBoundsException here; e.g. current 6000 on the short list
        // returns 21000, and 21000 returns 21000.
        return ((int)timeouts.get(timeouts.size() - 1));
    }
}
