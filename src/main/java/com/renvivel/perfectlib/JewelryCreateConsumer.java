/*
 * Delivers the result of creating a jewelry applier: kind 0 casts the value to
 * JewelryVtoApplierImpl and calls onSuccess, any other kind casts it to Throwable and calls
 * onFailure, so each instance must be used for the matching outcome.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

public final class JewelryCreateConsumer implements Consumer {
    public final int kind;
    public final JewelryVtoApplier.CreateCallback callback;

    public JewelryCreateConsumer(JewelryVtoApplier.CreateCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object o) {
        int kind = this.kind;
        JewelryVtoApplier.CreateCallback callback = this.callback;
        switch (kind) {
            case 0:
                callback.onSuccess((JewelryVtoApplierImpl) o);
                return;
            default:
                callback.onFailure((Throwable) o);
                return;
        }
    }
}
