/*
 * Runnable that logs a failed look operation under the PhotoMakeupInternal tag and forwards the
 * stored Throwable to the download-and-apply callback's onFailure. Kind 0 labels the log
 * applyLookGuid and every other value labels it downloadAndApplyLook; otherwise the two branches
 * behave the same.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;

public final class LookApplyFailureReporter implements Runnable {
    // Selects which operation's failure this instance reports.
    public final int kind;
    public final VtoApplier.DownloadAndApplyCallback callback;
    /**
     * Captured at construction so the failure can be reported later, on whatever thread runs this
     * Runnable.
     */
    public final Throwable error;

    public LookApplyFailureReporter(Throwable error, VtoApplier.DownloadAndApplyCallback downloadAndApplyCallback, int kind) {
        this.kind = kind;
        this.error = error;
        this.callback = downloadAndApplyCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        VtoApplier.DownloadAndApplyCallback downloadAndApplyCallback = this.callback;
        Throwable th = this.error;
        switch (i) {
            case 0:
                int i2 = PhotoMakeupInternal.ZERO;
                Log.e("PhotoMakeupInternal", "[applyLookGuid] failed", th);
                downloadAndApplyCallback.onFailure(th);
                return;
            default:
                int i3 = PhotoMakeupInternal.ZERO;
                Log.e("PhotoMakeupInternal", "[downloadAndApplyLook] failed", th);
                downloadAndApplyCallback.onFailure(th);
                return;
        }
    }
}
