/*
 * Adapts an Rx Consumer to a bracelet create callback, so one class can serve as both the success
 * and the error handler of a subscription, with each instance fixed to one mode when it is built.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

/**
 * Mode 0 passes the created applier to onSuccess; any other mode passes the error to onFailure.
 */
public final class BraceletCreateResultConsumer implements Consumer {
    public final BraceletVtoApplier.CreateCallback callback;
    public final int mode;

    public BraceletCreateResultConsumer(BraceletVtoApplier.CreateCallback createCallback, int mode) {
        this.mode = mode;
        this.callback = createCallback;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                // The cast throws ClassCastException if a mode-0 instance receives anything other
                // than a BraceletVtoApplierImpl.
                this.callback.onSuccess((BraceletVtoApplierImpl) obj);
                return;
            default:
                this.callback.onFailure((Throwable) obj);
                return;
        }
    }
}
