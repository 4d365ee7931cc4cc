/*
 * Wraps Guava future helpers. addCallback gives CleanupCallback instances a completion hook by
 * wrapping them in CallbackDelegate, and getUnchecked blocks for a result while surfacing the real
 * failure.
 */
package com.renvivel.common.guava;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class MoreFutures {
    /**
     * Plain FutureCallback instances are registered unchanged; only CleanupCallback ones get the
     * wrapper, so onComplete fires only when the callback is registered through this method.
     */
    public static void addCallback(ListenableFuture future, FutureCallback callback, Executor executor) {
        if (callback instanceof CleanupCallback) {
            CleanupCallback cleanup = (CleanupCallback) callback;
            callback = new CallbackDelegate(cleanup);
        }
        Futures.addCallback(future, callback, executor);
    }

    /**
     * Waits without reacting to interrupts. A failed future throws its original cause, even a
     * checked one, instead of an ExecutionException, and a cancelled future throws
     * CancellationException.
     */
    public static Object getUnchecked(Future future) {
        try {
            return Uninterruptibles.getUninterruptibly(future);
        } catch (ExecutionException e) {
            // rethrow never returns, so this cast is never evaluated; the throw only satisfies the
            // compiler.
            throw ((RuntimeException) rethrow(e.getCause()));
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

    /**
     * onComplete sits in finally, so it runs even when the wrapped callback throws; that exception
     * still propagates afterwards unless onComplete throws its own.
     */
    public static final class CallbackDelegate<V> implements FutureCallback<V> {
        public final CleanupCallback delegate;

        public CallbackDelegate(CleanupCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public final void onFailure(Throwable e) {
            CleanupCallback delegate = this.delegate;
            try {
                delegate.onFailure(e);
            } finally {
                delegate.onComplete();
            }
        }

        @Override
        public final void onSuccess(Object result) {
            CleanupCallback delegate = this.delegate;
            try {
                delegate.onSuccess(result);
            } finally {
                delegate.onComplete();
            }
        }
    }
}
