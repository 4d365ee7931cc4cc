/*
 * Passes a cancellation on: when the watched task fails because it was cancelled, the linked
 * future is cancelled too. Both fields must be set before the callback is registered.
 */
package com.renvivel.common.downloader;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

final class FutureCancelCallback implements FutureCallback<MultiPartTaskManager.DownloadReport2> {

    public ListenableFutureTask<MultiPartTaskManager.DownloadReport2> task;
    public ListenableFuture<?> future;

    @Override
    public void onSuccess(MultiPartTaskManager.DownloadReport2 result) {
        // do nothing.
    }

    @Override
    public void onFailure(Throwable t) {
        if (task.isCancelled()) {
            // isInterrupted does not clear the flag; the linked future is interrupted only if this
            // thread is interrupted.
            final boolean mayInterruptIfRunning = Thread.currentThread().isInterrupted();
            future.cancel(mayInterruptIfRunning);
        }
    }

}
