/*
 * No-op counter whose createTracer hands back the shared NOOP_TRACER instead of a measuring
 * tracer.
 */
package com.renvivel.common.debug;

import java.util.concurrent.TimeUnit;

class PerformanceCounter$1 extends PerformanceCounter {
    public PerformanceCounter$1(String tag, TimeUnit unit) {
        super(tag, unit);
    }

    @Override
    public final Tracer createTracer() {
        return NOOP_TRACER;
    }
}
