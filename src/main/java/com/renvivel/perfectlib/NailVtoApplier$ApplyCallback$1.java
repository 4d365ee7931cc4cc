package com.renvivel.perfectlib;

import android.graphics.Bitmap;

/**
 * Does nothing for success or failure; it backs ApplyCallback.NOP.
 */
class NailVtoApplier$ApplyCallback$1 implements NailVtoApplier.ApplyCallback {

    public NailVtoApplier$ApplyCallback$1() {
    }

    @Override // com.renvivel.perfectlib.NailVtoApplier.ApplyCallback
    public final void onSuccess(Bitmap bitmap) {
    }

    @Override // com.renvivel.perfectlib.NailVtoApplier.ApplyCallback
    public final void onFailure(Throwable th) {
    }
}
