/*
 * DownloadAndApplyCallback that ignores progress, success and failure, so an apply can run without
 * a caller-supplied listener.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

class NopNailDownloadAndApplyCallback implements NailVtoApplier.DownloadAndApplyCallback {

    public NopNailDownloadAndApplyCallback() {
    }

    /**
     * Gets every progress update and drops it. No state is kept.
     */
    @Override // com.renvivel.perfectlib.NailVtoApplier.DownloadAndApplyCallback
    public final void downloadProgress(double d) {
    }

    @Override // com.renvivel.perfectlib.NailVtoApplier.DownloadAndApplyCallback
    public final void onSuccess(Bitmap bitmap) {
    }

    @Override // com.renvivel.perfectlib.NailVtoApplier.DownloadAndApplyCallback
    public final void onFailure(Throwable th) {
    }
}
