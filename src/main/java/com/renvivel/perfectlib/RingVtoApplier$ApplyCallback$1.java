package com.renvivel.perfectlib;

import android.graphics.Bitmap;

/**
 * Backing object for ApplyCallback.NOP; both methods ignore their argument.
 */
class RingVtoApplier$ApplyCallback$1 implements RingVtoApplier.ApplyCallback {
    public RingVtoApplier$ApplyCallback$1() {
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
    }

    @Override
    public final void onFailure(Throwable th) {
    }
}
