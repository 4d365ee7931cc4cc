/*
 * Routes a reactive emission to a NailVtoApplier.CreateCallback. With taskType 0 the item must be
 * a NailVtoApplierImpl and goes to onSuccess; with any other value it must be a Throwable and goes
 * to onFailure.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

public final class NailVtoApplierCallbackConsumer implements Consumer {
    public final int taskType;
    public final NailVtoApplier.CreateCallback callback;

    public NailVtoApplierCallbackConsumer(NailVtoApplier.CreateCallback callback, int taskType) {
        this.taskType = taskType;
        this.callback = callback;
    }

    @Override
    public final void accept(Object item) {
        switch (taskType) {
            case 0:
                callback.onSuccess((NailVtoApplierImpl) item);
                break;
            default:
                callback.onFailure((Throwable) item);
        }
    }
}
