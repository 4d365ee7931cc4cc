package com.renvivel.common.guava;

import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.p_2;
import com.google.common.util.concurrent.w;

import java.util.concurrent.Executor;

/**
 * Fluent wrapper whose chaining methods run callbacks on the executor from w.a().
 */
public final class FluentFuture<V> extends p_2.a_2<V> {
    /**
     * Avoids double wrapping: a FluentFuture is returned as is.
     */
    public static FluentFuture from(ListenableFuture future) {
        if (future instanceof FluentFuture) {
            return (FluentFuture) future;
        }
        return new FluentFuture(future);
    }

    public FluentFuture(ListenableFuture delegate) {
        super(delegate);
    }

    /**
     * Maps the result of future b with function and wraps the resulting future.
     */
    public FluentFuture j(Function function) {
        Executor executor = w.a();
        return from(Futures.transform(b, function, executor));
    }

    /**
     * Chains an async step on b; its future's outcome becomes the result.
     */
    public FluentFuture k(AsyncFunction fallback) {
        Executor executor = w.a();
        return from(Futures.transformAsync(b, fallback, executor));
    }
}
