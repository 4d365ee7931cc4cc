/*
 * Ends a download future from a stream callback, with mode picking the branch. Mode 2 takes a
 * List, ignores its contents and completes the future with null. Every other mode takes a
 * Throwable, logs it under a step-specific message and fails the future with it, so waiters get
 * that exact throwable as the cause.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.utility.Log;
import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class DownloadFailureConsumer implements Consumer {
    /**
     * Mode 2 is the only success path; 0, 1, 3 and 4 each carry their own log message, and any
     * other value falls to the sku-task message.
     */
    public final int mode;
    public final SettableFuture future;

    public DownloadFailureConsumer(final SettableFuture stf, final int mode) {
        this.mode = mode;
        future = stf;
    }

    @Override
    public final void accept(Object o) {
        switch (mode) {
            case 0:
                Throwable t = (Throwable) o;
                ExecutorService executorService = DownloadMakeupHandle.EXECUTOR;
                Log.e("DownloadMakeupHandle", "download look thumbnail failed", t);
                SettableFuture future = this.future;
                future.setException(t);
                break;
            case 1:
                t = (Throwable) o;
                ExecutorService executorService1 = DownloadMakeupHandle.EXECUTOR;
                Log.e("DownloadMakeupHandle", "download background task failed", t);
                future = this.future;
                future.setException(t);
                break;
            // Here the consumer acts on success: the list is dropped, and waiters learn only that
            // the step finished.
            case 2:
                List list = (List) o;
                ExecutorService service = DownloadMakeupHandle.EXECUTOR;
                future = this.future;
                future.set(null);
                break;
            case 3:
                t = (Throwable) o;
                ExecutorService executorService2 = DownloadMakeupHandle.EXECUTOR;
                Log.e("DownloadMakeupHandle", "download by id system JSON failed", t);
                future = this.future;
                future.setException(t);
                break;
            case 4:
                t = (Throwable) o;
                ExecutorService executorService3 = DownloadMakeupHandle.EXECUTOR;
                Log.e("DownloadMakeupHandle", "download by id system ZIP failed", t);
                future = this.future;
                future.setException(t);
                break;
            // Covers every unlisted mode, for example 5 or -1, so each of them logs as a failed
            // sku task.
            default:
                t = (Throwable) o;
                ExecutorService executorService4 = DownloadMakeupHandle.EXECUTOR;
                Log.e("DownloadMakeupHandle", "download sku task failed", t);
                future = this.future;
                future.setException(t);
        }
    }
}
