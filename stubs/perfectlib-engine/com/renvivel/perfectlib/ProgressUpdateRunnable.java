// Stand-in for the try-on SDK's ProgressUpdateRunnable, which the tree does not hold: reports a
// progress value once it has moved on by at least one step of the given span since the last report.
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressCallback;

import java.util.concurrent.atomic.AtomicInteger;

public final class ProgressUpdateRunnable implements Runnable {
    public final ProgressCallback callback;
    public final double progress;
    public final double span;
    public final AtomicInteger reportedCount;

    public ProgressUpdateRunnable(ProgressCallback callback, double progress, double span, AtomicInteger reportedCount) {
        this.callback = callback;
        this.progress = progress;
        this.span = span;
        this.reportedCount = reportedCount;
    }

    @Override
    public final void run() {
        final int step = span > 0 ? (int) (progress / span) : reportedCount.get() + 1;
        int reported;
        while ((reported = reportedCount.get()) < step) {
            if (reportedCount.compareAndSet(reported, step)) {
                callback.onProgress(progress);
                return;
            }
        }
    }
}
