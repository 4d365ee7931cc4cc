/*
 * Subscribe step for a Single backed by a ListenableFuture: each subscriber gets its own
 * FutureCallbackEmitter registered on the shared future.
 */
package com.renvivel.common.rx;

import com.renvivel.common.concurrent.CallingThread;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class FutureSingleOnSubscribe implements SingleOnSubscribe<Object>
{
    public final ListenableFuture future;
    public final CallingThread thread;

    public FutureSingleOnSubscribe(final ListenableFuture future, final CallingThread thread)
    {
        this.future = future;
        this.thread = thread;
    }

    @Override
    public final void subscribe(final SingleEmitter<Object> emitter)
    {
        final FutureCallbackEmitter callback = new FutureCallbackEmitter(emitter);
        // The callback runs through thread as its executor, even when the future has already
        // completed.
        Futures.addCallback(future, callback, thread);
    }
}
