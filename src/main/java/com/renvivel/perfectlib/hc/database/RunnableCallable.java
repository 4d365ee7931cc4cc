/*
 * Adapts a Runnable to Callable: call runs it and returns null, and runnable must be set before
 * call.
 */
package com.renvivel.perfectlib.hc.database;

import java.util.concurrent.Callable;

final class RunnableCallable implements Callable<Object> {
    public Runnable runnable;

    public RunnableCallable() {}

    @Override
    public final Object call() {
        this.runnable.run();
        return null;
    }
}
