/*
 * When called, builds one Observable that looks up every key of two multimaps: primary first, then
 * secondary. It also seeds a shared counter with the total entry count and posts a progress report
 * before returning. The mode only picks which lookup mappers and which progress report are used.
 * Mode 0 and every other mode follow the same steps.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.PfCommons;
import com.renvivel.common.network.ProgressCallback;
import com.google.common.collect.Multimap;
import io.reactivex.Observable;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public final class MultimapMergeCallable implements Callable {
    public final int mode;
    public final AtomicInteger counter;
    public final Multimap primaryMap;
    public final Multimap secondaryMap;
    public final ProgressCallback progressCallback;

    public MultimapMergeCallable(AtomicInteger atomicInteger, Multimap multimap, Multimap multimap2, ProgressCallback progressCallback, int mode) {
        this.mode = mode;
        this.counter = atomicInteger;
        this.primaryMap = multimap;
        this.secondaryMap = multimap2;
        this.progressCallback = progressCallback;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                {
                    Multimap multimap = this.primaryMap;
                    int size = multimap.size();
                    Multimap multimap2 = this.secondaryMap;
                    int total = multimap2.size() + size;
                    // The counter gets the number of key-value entries, not distinct keys.
                    // Example: primary a->{1,2}, b->{3} and secondary c->{4} set it to 4.
                    this.counter.set(total);
                    PfCommons.post(new ProgressReporter(this.progressCallback, 3));
                    // flatMap with Integer.MAX_VALUE subscribes to all primary keys at once
                    // without a limit. concatWith subscribes to the secondary stream only after
                    // the primary one completes, so an error in the primary stream keeps the
                    // secondary lookups from running.
                    return Observable.fromIterable(multimap.keySet()).flatMap(new SkuQueryMapper(multimap, 1), Integer.MAX_VALUE)
                            .concatWith(Observable.fromIterable(multimap2.keySet()).flatMap(new SkuQueryMapper(multimap2, 2), Integer.MAX_VALUE));
                }
            default:
                {
                    Multimap multimap3 = this.primaryMap;
                    int size2 = multimap3.size();
                    Multimap multimap4 = this.secondaryMap;
                    int total = multimap4.size() + size2;
                    this.counter.set(total);
                    PfCommons.post(new ProgressReporter(this.progressCallback, 7));
                    return Observable.fromIterable(multimap3.keySet()).flatMap(new SkuQueryMapper(multimap3, 3), Integer.MAX_VALUE)
                            .concatWith(Observable.fromIterable(multimap4.keySet()).flatMap(new SkuQueryMapper(multimap4, 4), Integer.MAX_VALUE));
                }
        }
    }
}
