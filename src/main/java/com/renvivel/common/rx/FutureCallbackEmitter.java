/*
 * Bridges a future callback to an Rx SingleEmitter: a failure becomes onError and a success value
 * becomes onSuccess, each passed on unchanged.
 */
package com.renvivel.common.rx;

import com.renvivel.common.guava.ThrowingCallback;
import io.reactivex.SingleEmitter;

final class FutureCallbackEmitter extends ThrowingCallback<Object>
{
    public final SingleEmitter<Object> emitter;

    public FutureCallbackEmitter(final SingleEmitter<Object> emitter)
    {
        this.emitter = emitter;
    }

    @Override
    public final void onFailure(final Throwable t)
    {
        emitter.onError(t);
    }

    @Override
    public final void onSuccess(final Object result)
    {
        emitter.onSuccess(result);
    }
}
