/*
 * Completes the held future with null when run, signalling that a step ended without a value;
 * SettableFuture.set leaves an already finished or cancelled future as it is.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.functions.Action;

import java.util.concurrent.ExecutorService;

public final class CompleteFutureAction implements Action {
    public final SettableFuture future;

    public CompleteFutureAction(final SettableFuture future) {
        this.future = future;
    }

    @Override
    public final void run() {
        ExecutorService executorService = DownloadMakeupHandle.EXECUTOR;
        future.set(null);
    }
}
