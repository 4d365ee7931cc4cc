/*
 * Ring apply callback whose success and failure handlers both do nothing, used as the shared
 * default.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

class NopRingApplyCallback implements RingVtoApplier.ApplyCallback {
    public NopRingApplyCallback() {
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
    }

    @Override
    public final void onFailure(Throwable th) {
    }
}
