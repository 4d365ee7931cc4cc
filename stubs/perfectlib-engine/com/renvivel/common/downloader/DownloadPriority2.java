// Stand-in for the try-on SDK's download priority, which the tree does not hold: the two levels a
// download request carries (foreground by default, background for the network download task);
// a background task queues one second behind a foreground task created at the same time.
package com.renvivel.common.downloader;

public enum DownloadPriority2 {
    FOREGROUND(0L),
    BACKGROUND(1_000_000_000L);

    /** Added to a task's creation time when queued tasks are ordered; lower runs first. */
    public final long orderOffsetNanos;

    DownloadPriority2(long orderOffsetNanos) {
        this.orderOffsetNanos = orderOffsetNanos;
    }
}
