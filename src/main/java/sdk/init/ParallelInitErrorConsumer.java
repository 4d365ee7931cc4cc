/*
 * Error consumer for one of several init tasks run in parallel. Each error is logged, added to a
 * shared list, and counted in a shared AtomicInteger. Only when the count reaches the stored total
 * does it send a CompositeException of all the collected errors to the SingleEmitter.
 */
package sdk.init;

import com.renvivel.common.utility.Log;
import io.reactivex.SingleEmitter;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Every task's consumer has to be built with the same list, counter, total and emitter, or the
 * count never reaches the total.
 */
public final class ParallelInitErrorConsumer implements Consumer {
    public final SingleEmitter emitter;
    /**
     * incrementAndGet gives each concurrent caller a distinct value, so only one caller sees the
     * value equal to the total.
     */
    public final AtomicInteger errorCount;
    public final List errors;
    public final int totalCount;

    public ParallelInitErrorConsumer(List errors, AtomicInteger errorCount, int totalCount, SingleEmitter emitter) {
        this.errors = errors;
        this.errorCount = errorCount;
        this.totalCount = totalCount;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object object) {
        Throwable throwable = (Throwable)object;
        Object handlerState = com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.SdkInitHandler.lock;
        Log.e("SDKInitHandler", "[initParallelly] onError", throwable);
        // The error is added before the count is incremented, so the error that reaches the total
        // is already in the list.
        this.errors.add(throwable);
        // For example, with a total of 3, the first two errors give 1 and 2 and only log, and the
        // third gives 3 and emits. With a total of 0, the value starts at 1 and never matches.
        int value = this.errorCount.incrementAndGet();
        object = new StringBuilder("[initParallelly] onError. errorCount=");
        ((StringBuilder)object).append(value);
        ((StringBuilder)object).append(", totalCount=");
        final int n = this.totalCount;
        ((StringBuilder)object).append(n);
        Log.d("SDKInitHandler", ((StringBuilder)object).toString());
        // only fail once every parallel init has reported an error
        if (value == n) {
            Log.d("SDKInitHandler", "[initParallelly] emit error");
            // Wraps the list as it stands at this point.
            throwable = new CompositeException(this.errors);
            this.emitter.onError(throwable);
        }
    }
}
