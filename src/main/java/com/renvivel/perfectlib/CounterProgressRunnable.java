/*
 * Reports progress to a ProgressCallback as a fraction computed from a shared AtomicInteger and a
 * fixed total, with the formula chosen by mode. Modes 0 through 7 only read the counter, while
 * mode 8 and any other mode first increment it, so each run of such an instance also counts one
 * finished unit.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressCallback;

import java.util.concurrent.atomic.AtomicInteger;

public final class CounterProgressRunnable implements Runnable {
    public final AtomicInteger counter;
    public final ProgressCallback callback;
    public final int total;
    /**
     * Selects the formula in run: values 0 to 7 read the counter, and any other value increments
     * it and rescales the result.
     */
    public final int mode;

    public CounterProgressRunnable(ProgressCallback cb, AtomicInteger counter, int total, int mode) {
        this.mode = mode;
        this.callback = cb;
        this.counter = counter;
        this.total = total;
    }

    @Override // java.lang.Runnable
    public final void run() {
        double value;
        switch (this.mode) {
            case 0:
                // Plain ratio from the current count: 3 of 4 gives 0.75. The division is in
                // double, so a total of 0 yields Infinity or NaN instead of throwing.
                value = (double) this.counter.get() / this.total;
                this.callback.onProgress(value);
                return;
            case 1:
                value = (double) this.counter.get() / this.total;
                this.callback.onProgress(value);
                return;
            case 2:
                value = (double) this.counter.get() / this.total;
                this.callback.onProgress(value);
                return;
            case 3:
                value = (double) this.counter.get() / this.total;
                this.callback.onProgress(value);
                return;
            case 4:
                value = (double) this.counter.get() / this.total;
                this.callback.onProgress(value);
                return;
            case 5:
                value = (double) this.counter.get() / this.total;
                this.callback.onProgress(value);
                return;
            case 6:
                value = (double) this.counter.get() / this.total;
                this.callback.onProgress(value);
                return;
            case 7:
                value = (double) this.counter.get() / this.total;
                this.callback.onProgress(value);
                return;
            case 8:
                // Maps the incremented count into a band starting at 0.2. With counter 4 and total
                // 10, the counter becomes 5 and the value is 5*0.59/10+0.2 = 0.495, and reaching
                // the total gives 0.79.
                value = this.counter.incrementAndGet() * 0.59 / this.total + 0.2;
                this.callback.onProgress(value);
                return;
            default:
                value = this.counter.incrementAndGet() * 0.59 / this.total + 0.2;
                this.callback.onProgress(value);
                return;
        }
    }
}
