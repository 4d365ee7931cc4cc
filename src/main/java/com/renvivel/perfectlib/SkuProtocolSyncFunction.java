/*
 * Serves as one RxJava mapping step of a protocol-based SKU sync, with mode set by which
 * constructor was used. Mode 0 takes a SkuDataForProtocol, drops components whose id was already
 * seen, fetches each remaining one through SkinCareSyncMapper, counts finished ones through
 * ProgressIncrementConsumer and returns a Single of the collected list with MultiTaskConsumer
 * attached. Mode 1 passes a downloaded List through unchanged after adding increment to the
 * progress counter and posting a progress report. Both modes call throwIfCanceled first, so a
 * canceled task ends the chain with that error before any work starts.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.PfCommons;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class SkuProtocolSyncFunction implements Function {

    public final int mode;

    /**
     * Both counters are AtomicIntegers handed in by the caller and shared with it; addAndGet keeps
     * concurrent increments from being lost.
     */
    public final AtomicInteger totalCounter;
    public final AtomicInteger progressCounter;
    public final ProgressCallback progressCallback;

    public final double progressWeight;

    public final DownloadTaskCancelable task;
    public final int increment;

    /**
     * Sets mode 1; it differs from the other constructor only in parameter order, so swapping the
     * argument order switches which path apply takes.
     */
    public SkuProtocolSyncFunction(DownloadTaskCancelable task, AtomicInteger progressCounter, int increment, ProgressCallback progressCallback, AtomicInteger totalCounter, double progressWeight) {
        this.mode = 1;
        this.task = task;
        this.progressCounter = progressCounter;
        this.increment = increment;
        this.progressCallback = progressCallback;
        this.totalCounter = totalCounter;
        this.progressWeight = progressWeight;
    }

    /**
     * Sets mode 0, the component-fetching path.
     */
    public SkuProtocolSyncFunction(DownloadTaskCancelable task, int increment, AtomicInteger progressCounter, ProgressCallback progressCallback, double progressWeight, AtomicInteger totalCounter) {
        this.mode = 0;
        this.task = task;
        this.increment = increment;
        this.progressCounter = progressCounter;
        this.progressCallback = progressCallback;
        this.progressWeight = progressWeight;
        this.totalCounter = totalCounter;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.mode) {
            // Handles mode 1, the only value besides 0 that the constructors set.
            default:
                List downloaded = (List) input;
                this.task.throwIfCanceled();
                Log.println(3, "SkuHandler", "[syncServerByProtocol] Download success");
                // Example: with progressCounter at 40 and increment 10, the counter becomes 50
                // before the report is posted.
                this.progressCounter.addAndGet(this.increment);
                ProgressCallback callback = this.progressCallback;
                AtomicInteger total = this.totalCounter;
                double weight = this.progressWeight;
                AtomicInteger progress = this.progressCounter;
                // The runnable gets the counters themselves rather than their current values, so
                // it sees whatever they hold when it runs.
                PfCommons.post(new ProgressReportRunnable(callback, progress, total, weight));
                return downloaded;

            case 0:
                SkuDataForProtocol protocol = (SkuDataForProtocol) input;
                DownloadTaskCancelable cancelable = this.task;
                cancelable.throwIfCanceled();
                ArrayList components = new ArrayList();
                HashSet seenIds = new HashSet();
                Iterator iterator = protocol.idSystemsView.iterator();

                // keeps only the first component for each id
                while (iterator.hasNext()) {
                    SkuDataForProtocol.DownloadComponent component = (SkuDataForProtocol.DownloadComponent) iterator.next();
                    // HashSet.add returns false for a repeated id, so ids [a, b, a] give two
                    // components and componentCount 2.
                    if (seenIds.add(component.getId())) {
                        components.add(component);
                    }
                }

                int componentCount = components.size();
                // Fresh for each call, unlike the progress counter passed in; it tracks finished
                // components of this protocol only.
                AtomicInteger completed = new AtomicInteger();
                Observable source = Observable.fromIterable(components);
                SkinCareSyncMapper mapper = new SkinCareSyncMapper(cancelable, 3);
                // delayErrors is false, so the first failing component ends the stream with its
                // error instead of waiting for the rest.
                io.reactivex.internal.operators.observable.ObservableFlatMapSingle flatMapped = new io.reactivex.internal.operators.observable.ObservableFlatMapSingle(source, mapper, false);
                AtomicInteger sharedProgress = this.progressCounter;
                ProgressCallback listener = this.progressCallback;
                AtomicInteger sharedTotal = this.totalCounter;
                int step = this.increment;
                double stepWeight = this.progressWeight;
                ProgressIncrementConsumer onNext = new ProgressIncrementConsumer(completed, step, componentCount, sharedProgress, listener, stepWeight, sharedTotal);
                Consumer onError = Functions.emptyConsumer();
                Action onComplete = Functions.EMPTY_ACTION;
                // Only onNext does work; the error, complete and after-terminate hooks are empty,
                // so a failure passes straight through with no progress update.
                ObservableDoOnEach withProgress = new ObservableDoOnEach(flatMapped, onNext, onError, onComplete, onComplete);
                MultiTaskConsumer resultMapper = new MultiTaskConsumer(9, cancelable, protocol);
                // Returns a Single, not a List: nothing is fetched until it is subscribed, and
                // resultMapper runs on the full list only after every component has succeeded.
                return withProgress.toList().doOnSuccess(resultMapper);
        }
    }
}
