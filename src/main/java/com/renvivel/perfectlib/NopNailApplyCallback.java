/*
 * ApplyCallback that ignores success and failure, for callers that do not want results.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

class NopNailApplyCallback implements NailVtoApplier.ApplyCallback {

    public NopNailApplyCallback() {
    }

    /**
     * Ignores the bitmap argument and does nothing.
     */
    @Override // com.renvivel.perfectlib.NailVtoApplier.ApplyCallback
    public final void onSuccess(Bitmap bitmap) {
    }

    @Override // com.renvivel.perfectlib.NailVtoApplier.ApplyCallback
    public final void onFailure(Throwable th) {
    }
}
