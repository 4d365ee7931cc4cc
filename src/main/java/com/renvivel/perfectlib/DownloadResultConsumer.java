/*
 * Consumes download results for a LookHandler.DownloadCallback, and the constructor's mode picks
 * what to do with each one. Mode 0 logs success and calls onSuccess directly on the current
 * thread. Any other mode treats the item as a DownloadReport.ProgressReport and posts it to the
 * main thread through a CallbackDispatchRunnable tagged 10.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.PfCommons;
import com.renvivel.common.network.DownloadReport;
import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

public final class DownloadResultConsumer implements Consumer {
    public final int mode;
    public final LookHandler.DownloadCallback callback;

    public DownloadResultConsumer(LookHandler.DownloadCallback downloadCallback, int mode) {
        this.mode = mode;
        this.callback = downloadCallback;
    }

    @Override
    public void accept(Object object) {
        switch (this.mode) {
            case 0: {
                Log.println(3, "LookHandler", "[download] success");
                this.callback.onSuccess();
                return;
            }
            default: {
                DownloadReport.ProgressReport progressReport = (DownloadReport.ProgressReport) object;
                PfCommons.runOnMainThread(new CallbackDispatchRunnable(10, this.callback, progressReport));
                return;
            }
        }
    }
}
