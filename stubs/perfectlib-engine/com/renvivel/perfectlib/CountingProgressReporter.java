// Stand-in for the try-on SDK's CountingProgressReporter (numbered lambda class), which the tree does not
// hold: posted once per finished tag image (ProductTransformFunction), it advances the shared counter
// and reports the finished fraction of the total to the progress callback.
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressCallback;

import java.util.concurrent.atomic.AtomicInteger;

public final class CountingProgressReporter implements Runnable {
    public final int id;
    public final ProgressCallback callback;
    public final AtomicInteger counter;
    public final int total;

    public CountingProgressReporter(Object callback, Object counter, Object total, int id) {
        this.id = id;
        this.callback = (ProgressCallback) callback;
        this.counter = (AtomicInteger) counter;
        this.total = (Integer) total;
    }

    @Override
    public void run() {
        int done = counter.incrementAndGet();
        callback.onProgress(total <= 0 ? 1.0 : Math.min(1.0, (double) done / total));
    }
}
