package com.renvivel.common.guava;

import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

/**
 * Fluent wrapper whose chaining methods run callbacks on the executor from MoreExecutors.directExecutor().
 */
public final class FluentFuture<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V> {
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
     * Maps the result of this future with function and wraps the resulting future.
     */
    public FluentFuture transform(Function function) {
        Executor executor = MoreExecutors.directExecutor();
        return from(Futures.transform(delegate(), function, executor));
    }

    /**
     * Chains an async step on this future; its future's outcome becomes the result.
     */
    public FluentFuture transformAsync(AsyncFunction fallback) {
        Executor executor = MoreExecutors.directExecutor();
        return from(Futures.transformAsync(delegate(), fallback, executor));
    }
}
