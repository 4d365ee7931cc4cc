/*
 * Turns a Guava ListenableFutureTask into a Single through Singles.fromFuture, with
 * CallingThread.ANY as the thread argument. The mode given at construction picks a switch branch,
 * but every branch, default included, returns the same conversion of the same task; the branches
 * differ only in reading a shared executor or a constant into locals before returning. Because the
 * conversion sits in call(), the Single is built each time call() runs, not when this object is
 * constructed.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.rx.Singles;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

public final class ListenableTaskCallable implements Callable {
    public final int mode;
    public final ListenableFutureTask task;

    public ListenableTaskCallable(ListenableFutureTask listenableFutureTask, int mode) {
        this.mode = mode;
        this.task = listenableFutureTask;
    }

    @Override
    public final Object call() {
        ListenableFutureTask task = this.task;
        ThreadPoolExecutor threadPoolExecutor;
        int i;
        switch (this.mode) {
            case 0:
                threadPoolExecutor = MakeupCamInternal.sharedExecutor;
                return Singles.fromFuture(task, CallingThread.ANY);
            case 1:
                threadPoolExecutor = MakeupCamInternal.sharedExecutor;
                return Singles.fromFuture(task, CallingThread.ANY);
            case 2:
                threadPoolExecutor = MakeupCamInternal.sharedExecutor;
                return Singles.fromFuture(task, CallingThread.ANY);
            case 3:
                i = PhotoMakeupInternal.ZERO;
                return Singles.fromFuture(task, CallingThread.ANY);
            case 4:
                i = PhotoMakeupInternal.ZERO;
                return Singles.fromFuture(task, CallingThread.ANY);
            case 5:
                i = PhotoMakeupInternal.ZERO;
                return Singles.fromFuture(task, CallingThread.ANY);
            default:
                i = PhotoMakeupInternal.ZERO;
                return Singles.fromFuture(task, CallingThread.ANY);
        }
    }
}
