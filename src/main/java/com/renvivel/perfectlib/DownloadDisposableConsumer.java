/*
 * Registers each Disposable it receives with a download task through addDisposableArray.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class DownloadDisposableConsumer implements Consumer {
    public final int kind;
    public final DownloadTaskCancelable task;
    
    public DownloadDisposableConsumer(final DownloadTaskCancelable task, final int kind) {
        this.kind = kind;
        this.task = task;
    }
    
    @Override
    public final void accept(final Object o) {
        // All three branches make the same call, so kind does not change behavior; the received
        // value must be a Disposable or the cast fails.
        switch (this.kind) {
            case 0: {
                this.task.addDisposableArray((Disposable)o);
                return;
            }
            case 1: {
                this.task.addDisposableArray((Disposable)o);
                return;
            }
            default: {
                this.task.addDisposableArray((Disposable)o);
                return;
            }
        }
    }
}
