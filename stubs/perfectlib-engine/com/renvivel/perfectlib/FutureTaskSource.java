// Stand-in for the try-on SDK's FutureTaskSource (numbered lambda class), which the tree does not hold:
// the supplier PhotoMakeupInternal.detectFace defers - a Single of the queued frame-thread task's
// result (the task is already queued when the supplier is built).
package com.renvivel.perfectlib;

import com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.rx.Singles;

import java.util.concurrent.Callable;

public final class FutureTaskSource implements Callable {
    public final int id;
    public final ListenableFuture task;

    public FutureTaskSource(Object task, int id) {
        this.id = id;
        this.task = (ListenableFuture) task;
    }

    @Override
    public Object call() {
        return Singles.fromFuture(task, CallingThread.ANY);
    }
}
