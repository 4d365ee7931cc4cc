/*
 * Sends a fixed message to a DownloadSkuSetsCallback when run. Kind 0 reports completion with two
 * empty maps, and any other kind reports progress of zero.
 */
package com.renvivel.perfectlib;

import java.util.Collections;

public final class SkuSetsCallbackRunnable implements Runnable {
    public final SkuHandler.DownloadSkuSetsCallback callback;
    public final int kind;

    public SkuSetsCallbackRunnable(SkuHandler.DownloadSkuSetsCallback downloadSkuSetsCallback, int kind) {
        this.kind = kind;
        this.callback = downloadSkuSetsCallback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.callback.onComplete(Collections.emptyMap(), Collections.emptyMap());
                return;
            default:
                this.callback.progress(0.0d);
                return;
        }
    }
}
