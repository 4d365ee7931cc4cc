/*
 * Implements ApplyCallback with empty bodies, so both success and failure results are dropped
 * without any effect.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

class NoOpApplyCallback implements WatchVtoApplier.ApplyCallback {
    @Override
    public void onSuccess(Bitmap value) {

    }

    @Override
    public void onFailure(Throwable cause) {

    }
}
