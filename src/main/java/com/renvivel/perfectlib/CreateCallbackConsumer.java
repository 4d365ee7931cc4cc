/*
 * Routes one Rx emission to an accessory create callback: with caseIndex 0 the value is cast to
 * AccessoryVtoApplierImpl and passed to onSuccess, and any other index casts it to Throwable for
 * onFailure.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

public final class CreateCallbackConsumer implements Consumer {
    public final int caseIndex;
    public final AccessoryVtoApplier.CreateCallback callback;

    public CreateCallbackConsumer(AccessoryVtoApplier.CreateCallback callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }

    @Override
    public void accept(Object o) {
        switch (caseIndex) {
            case 0:
                callback.onSuccess((AccessoryVtoApplierImpl) o);
                break;
            default:
                callback.onFailure((Throwable) o);
        }
    }
}
