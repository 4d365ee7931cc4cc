/*
 * Orders queued tasks for PriorityBlockingQueue by priority offset plus age, so the smallest sum
 * is taken first.
 */
package com.renvivel.common.downloader;

import java.util.Comparator;

final class TaskOrderComparator implements Comparator<Runnable> {

    @Override
    public int compare(Runnable left, Runnable right) {
        BaseDownloadTask leftTask = (BaseDownloadTask) left;
        BaseDownloadTask rightTask = (BaseDownloadTask) right;
        // For example, offset 0 with creation 5 ms after epochNanos gives 5,000,000, which runs
        // before an offset of 10 ms created at 1 ms (11,000,000).
        long orderLeft = leftTask.priority.orderOffsetNanos + leftTask.createdNanos - BaseDownloadTask.epochNanos;
        long orderRight = rightTask.priority.orderOffsetNanos + rightTask.createdNanos - BaseDownloadTask.epochNanos;
        // Explicit comparison avoids the overflow that casting a long subtraction to int could
        // cause.
        return orderLeft < orderRight ? -1 : (orderLeft > orderRight ? 1 : 0);
    }

}
