package com.renvivel.common.downloader;

import java.util.Comparator;

final class TaskOrderComparator implements Comparator<Runnable> {

    @Override
    public int compare(Runnable left, Runnable right) {
        DownloadTask3 leftTask = (DownloadTask3) left;
        DownloadTask3 rightTask = (DownloadTask3) right;
        // Lower value runs first. Example: offsets 0 and 1,000,000,000 with creation 5 ns apart
        // put the zero-offset task first.
        long orderLeft = leftTask.priority.orderOffsetNanos + leftTask.createdNanos - DownloadTask3.epochNanos;
        long orderRight = rightTask.priority.orderOffsetNanos + rightTask.createdNanos - DownloadTask3.epochNanos;
        // Explicit comparison avoids the overflow that subtracting two longs could give.
        return orderLeft < orderRight ? -1 : (orderLeft > orderRight ? 1 : 0);
    }

}
