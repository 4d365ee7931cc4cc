/*
 * Base for timing counters: subclasses supply Tracer objects through createTracer. The getters
 * convert nanosecond totals into the counter's TimeUnit. NOOP_COUNTER pairs with NOOP_TRACER where
 * timing is disabled.
 */
package com.renvivel.common.debug;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;
import android.util.LogPrinter;

import java.util.concurrent.TimeUnit;

public abstract class PerformanceCounter {
    public static class PrinterReporter implements Reporter {}

    /**
     * Null tag; it records nothing, so getAverage and getTotalElapsed return 0.
     */
    public static final PerformanceCounter NOOP_COUNTER = new PerformanceCounter$1(null, TimeUnit.NANOSECONDS);

    public interface Reporter {}

    /** Starts an elapsed-time trace. */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public interface Tracer extends AutoCloseable {
        public long getElapsed();
    }

    public PerformanceCounter(String tag, TimeUnit unit) {
        new LogPrinter(Log.DEBUG, tag);
        this.unit = unit;
    }

    public Reporter reporter;
    public final TimeUnit unit;
    private static final long total = 0;
    private static final long times = 0;
    /**
     * getMax and getMin return these starting extremes as declared.
     */
    public final long max = Long.MIN_VALUE;
    public final long min = Long.MAX_VALUE;

    /**
     * NOOP_COUNTER's implementation reads NOOP_TRACER on each call, so declaring NOOP_TRACER after
     * NOOP_COUNTER is harmless.
     */
    public abstract Tracer createTracer();

    /**
     * Returns 0 when times is not positive, which avoids dividing by zero. Otherwise it converts
     * the rounded mean in nanoseconds; for example, 3,500,000 ns over 2 runs is 1,750,000 ns,
     * which MILLISECONDS truncates to 1.
     */
    public long getAverage() {
        long timesCount = times;
        if (timesCount <= 0) return 0;
        return unit.convert(Math.round((double) total / timesCount), TimeUnit.NANOSECONDS);
    }

    public long getMax() {
        return max;
    }

    public long getMin() {
        return min;
    }

    public long getTimes() {
        return times;
    }

    public long getTotalElapsed() {
        return unit.convert(total, TimeUnit.NANOSECONDS);
    }

    /** No-op tracer to be returned by our NOOP_COUNTER. */
    public static final Tracer NOOP_TRACER = new PerformanceCounter$2();
}
