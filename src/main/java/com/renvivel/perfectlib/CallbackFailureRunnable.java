/*
 * Runnable that hands a stored Throwable to an ApplyCallback's onFailure, so that report can be
 * passed to anything that runs Runnables.
 */
package com.renvivel.perfectlib;

public final class CallbackFailureRunnable implements Runnable {
    public final int kind;
    public final HandVtoApplierImpl.ApplyCallback callback;
    public final Throwable failure;

    public CallbackFailureRunnable(HandVtoApplierImpl.ApplyCallback callback, Throwable failure, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.failure = failure;
    }

    @Override
    public final void run() {
        // Every kind value, listed or not, ends in the same onFailure call.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            default:
                this.callback.onFailure(this.failure);
                return;
        }
    }
}
