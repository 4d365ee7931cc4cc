/*
 * Reports one fixed progress fraction to a ProgressCallback, chosen by kind: 0, 4, 8 and 10 report
 * 1.0; 3, 6, 7 and 9 report 0.0; 2 and 11 report 0.1; 5 and 12 report 0.2; 1 and 14 report 0.9; 13
 * reports 0.8; any other kind reports 1.0. For example TagInsertConsumer posts kinds 13, 14 and
 * 15, which report 0.8, 0.9 and 1.0.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressCallback;

public final class ProgressReporter implements Runnable {
    public final int kind;
    public final ProgressCallback callback;

    public ProgressReporter(ProgressCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                callback.onProgress(1.0);
                return;
            case 1:
                callback.onProgress(0.9);
                return;
            case 2:
                callback.onProgress(0.1);
                return;
            case 3:
                callback.onProgress(0.0);
                return;
            case 4:
                callback.onProgress(1.0);
                return;
            case 5:
                callback.onProgress(0.2);
                return;
            case 6:
                callback.onProgress(0.0);
                return;
            case 7:
                callback.onProgress(0.0);
                return;
            case 8:
                callback.onProgress(1.0);
                return;
            case 9:
                callback.onProgress(0.0);
                return;
            case 10:
                callback.onProgress(1.0);
                return;
            case 11:
                callback.onProgress(0.1);
                return;
            case 12:
                callback.onProgress(0.2);
                return;
            case 13:
                callback.onProgress(0.8);
                return;
            case 14:
                callback.onProgress(0.9);
                return;
            // Any kind above 14 or below 0 lands here and reports completion, so a mistyped kind
            // reads as finished rather than failing.
            default:
                callback.onProgress(1.0);
                return;
        }
    }
}
