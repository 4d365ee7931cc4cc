/*
 * Turns each call into one progress step: the shared AtomicInteger is incremented and the new
 * count over total goes to the callback, so callers sharing one counter advance together; the sku
 * argument is never read.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressCallback;
import io.reactivex.functions.BiConsumer;

import java.util.concurrent.atomic.AtomicInteger;

public final class CountingProgressConsumer implements BiConsumer<AtomicInteger, String> {
    /**
     * A double, so the division is floating point; an int total would truncate 3 of 12 to 0.
     */
    public final double total;
    public final ProgressCallback progressCallback;

    public CountingProgressConsumer(ProgressCallback progressCallback, double total) {
        this.progressCallback = progressCallback;
        this.total = total;
    }

    @Override
    public final void accept(AtomicInteger count, String sku) {
        // Fraction is done count over total, e.g. 3 of 12 gives 0.25; a total of zero gives
        // infinity.
        double percent = count.incrementAndGet() / this.total;
        this.progressCallback.onProgress(percent);
    }
}
