/*
 * Consumer that advances shared progress once for each string it receives and ignores the string's
 * content. It increments the done counter, computes the new progress and posts a
 * ProgressUpdateRunnable carrying that value, the span and the reported counter through PfCommons.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.PfCommons;
import com.renvivel.common.network.ProgressCallback;
import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicInteger;

public final class ProgressIncrementConsumer implements Consumer<String> {
    public final int totalCount;
    public final AtomicInteger baseProgress;
    public final int weight;
    public final AtomicInteger doneCount;
    public final AtomicInteger reportedCount;
    public final ProgressCallback progressCallback;
    public final double span;

    public ProgressIncrementConsumer(AtomicInteger doneCount, int weight, int total, AtomicInteger baseProgress, ProgressCallback progressCallback, double span, AtomicInteger reportedCount) {
        this.doneCount = doneCount;
        this.weight = weight;
        this.totalCount = total;
        this.baseProgress = baseProgress;
        this.progressCallback = progressCallback;
        this.span = span;
        this.reportedCount = reportedCount;
    }

    @Override
    public final void accept(String string) {
        double done = this.doneCount.incrementAndGet();
        double weight = this.weight;
        double total = this.totalCount;
        // Progress is the base plus the done fraction of weight. For example, with base 20, weight
        // 50 and total 10, the fifth item gives 5*50/10+20 = 45. Double arithmetic avoids integer
        // truncation, and a total of 0 yields infinity or NaN rather than an exception.
        double progress = done * weight / total + (double) this.baseProgress.get();

        PfCommons.post(new ProgressUpdateRunnable(this.progressCallback, progress, this.span, this.reportedCount));
    }
}
