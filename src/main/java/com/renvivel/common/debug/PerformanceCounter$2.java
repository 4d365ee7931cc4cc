/*
 * A Tracer that measures nothing: close does nothing and getElapsed always reports 0.
 */
package com.renvivel.common.debug;

class PerformanceCounter$2 implements PerformanceCounter.Tracer {
    public PerformanceCounter$2() {}

    @Override
    public final void close() {}

    @Override
    public final long getElapsed() {
        return 0;
    }
}
