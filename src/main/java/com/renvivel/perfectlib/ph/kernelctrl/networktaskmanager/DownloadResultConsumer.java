/*
 * Settles the future of a SKU prefetch handle from an RxJava stream: kind 0 takes a completion
 * report and sets the future to the report's File value, while any other kind treats the item as a
 * Throwable and fails the future with it.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.network.BaseDownloadHandle;
import com.renvivel.common.network.DownloadReport;
import io.reactivex.functions.Consumer;

import java.io.File;

public final class DownloadResultConsumer implements Consumer {
    public final int kind;

    public final SkuPrefetchMakeupHandle handle;

    public DownloadResultConsumer(SkuPrefetchMakeupHandle m, int kind) {
        this.kind = kind;
        this.handle = m;
    }

    @Override
    public void accept(Object f) {
        // The handle is used through its BaseDownloadHandle type, whose getFuture supplies the
        // future that is settled.
        BaseDownloadHandle h = handle;
        switch (kind) {
            case 0: {
                DownloadReport report = (DownloadReport.CompleteReport) f;
                h.getFuture().set((File) report.getValue());
                break;
            }
            default: {
                Throwable failedReport = (Throwable) f;
                h.getFuture().setException(failedReport);
                break;
            }
        }
    }
}
