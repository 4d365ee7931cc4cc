/*
 * Renders a virtual try-on result chosen by mode: any nonzero mode returns
 * NailVtoApplierImpl.applyAndRender for the position. Mode 0 checks the HandVtoApplierImpl serial
 * number, blocks on its render future, clears applied parameters and returns the Bitmap in an
 * Optional, which is absent when the bitmap is null.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.common.guava.MoreFutures;
import com.google.common.base.Optional;

import java.util.concurrent.Callable;

public final class VtoApplyCallable implements Callable {
    public final int mode;
    public final Object applier;
    public final int position;

    public VtoApplyCallable(
            Object applier,
            int position,
            int mode) {
        this.mode = mode;
        this.applier = applier;
        this.position = position;
    }

    @Override
    public final Object call() {
        if (mode != 0) {
            return ((NailVtoApplierImpl) this.applier).applyAndRender(this.position);
        }

        HandVtoApplierImpl handVtoApplier = (HandVtoApplierImpl) this.applier;
        // For mode 0, position is passed as the apply-task serial number.
        handVtoApplier.checkApplyTaskSN(position);
        Bitmap result = (Bitmap) MoreFutures.getUnchecked(handVtoApplier.createRenderFuture());

        // Clearing happens only after the render returns; if getUnchecked throws,
        // appliedParameters are left as they were.
        handVtoApplier.appliedParameters.clear();
        return Optional.fromNullable(result);
    }
}
