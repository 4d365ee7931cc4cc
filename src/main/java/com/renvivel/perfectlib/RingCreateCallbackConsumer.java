/*
 * Adapts a RingVtoApplier.CreateCallback to an RxJava Consumer. Mode 0 passes the value to
 * onSuccess as a RingVtoApplierImpl, while any other mode passes it to onFailure as a Throwable.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

public final class RingCreateCallbackConsumer implements Consumer {
    public final RingVtoApplier.CreateCallback callback;
    public final int mode;

    public RingCreateCallbackConsumer(RingVtoApplier.CreateCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        switch (this.mode) {
            case 0:
                // Throws ClassCastException if a mode 0 instance receives a value of another type.
                this.callback.onSuccess((RingVtoApplierImpl) obj);
                return;
            default:
                this.callback.onFailure((Throwable) obj);
                return;
        }
    }
}
