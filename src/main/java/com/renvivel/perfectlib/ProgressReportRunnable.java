/*
 * Reports the scaled fraction of finished work to a ProgressCallback, reading both counters at the
 * moment run executes.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressCallback;

import java.util.concurrent.atomic.AtomicInteger;

public final class ProgressReportRunnable implements Runnable {
    public final ProgressCallback progress;
    public final AtomicInteger done;
    public final AtomicInteger total;
    public final double scale;

    public ProgressReportRunnable(ProgressCallback progress,
                                  AtomicInteger done, AtomicInteger total, double scale) {
        this.progress = progress;
        this.done = done;
        this.total = total;
        this.scale = scale;
    }

    @Override
    public final void run() {
        // The cast to double avoids integer division: done 3, total 4, scale 0.5 gives 0.375. A
        // total of 0 gives infinity or NaN instead of an exception.
        double p = (double) done.get() / total.get();
        p *= scale;
        progress.onProgress(p);
    }
}
