/*
 * Wraps a ListenableFuture as a Single that reports the future's value or failure through the
 * given CallingThread.
 */
package com.renvivel.common.rx;

import com.renvivel.common.concurrent.CallingThread;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.internal.operators.single.SingleCreate;

public abstract class Singles
{
    @SuppressWarnings("unchecked")
    public static <T> SingleCreate<T> fromFuture(final ListenableFuture<T> future,
                                                 final CallingThread thread)
    {
        final FutureSingleOnSubscribe onSubscribe = new FutureSingleOnSubscribe(future, thread);
        // The raw SingleCreate emits Object; the unchecked cast relies on the future yielding T.
        return new SingleCreate(onSubscribe);
    }
}
