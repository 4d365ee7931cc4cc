/*
 * An RxJava Consumer that receives a Throwable (any variant but 0) or a List (variant 0) and then
 * resets the handler's latestResult to null if that reference still holds the cancelable given at
 * construction. The received value is cast to its expected type first, so a payload of the wrong
 * type throws ClassCastException before the reset.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class CancelClearConsumer implements Consumer {
    public final int variant;
    public final NailLookHandler handler;
    public final DownloadTaskCancelable cancelable;

    public CancelClearConsumer(NailLookHandler nailLookHandler, DownloadTaskCancelable downloadTaskCancelable, int variant) {
        this.variant = variant;
        this.handler = nailLookHandler;
        this.cancelable = downloadTaskCancelable;
    }

    @Override
    public void accept(Object object) {
        // Variant 0 falls through its empty case to the List branch after the switch; every other
        // value takes the default branch.
        switch (this.variant) {
            default: {
                Throwable throwable = (Throwable)object;
                AtomicReference atomicReference = this.handler.latestResult;
                DownloadTaskCancelable downloadTaskCancelable;
                // Clears the handler's task only while it is still this one.
                do {
                    downloadTaskCancelable = this.cancelable;
                } while (!atomicReference.compareAndSet(downloadTaskCancelable, null) && atomicReference.get() == downloadTaskCancelable);
                return;
            }
            case 0: 
        }
        List list = (List)object;
        AtomicReference atomicReference = this.handler.latestResult;
        DownloadTaskCancelable downloadTaskCancelable;
        // The loop repeats only while latestResult still equals this cancelable, so a newer task
        // stored there ends the loop untouched.
        do {
            downloadTaskCancelable = this.cancelable;
        } while (!atomicReference.compareAndSet(downloadTaskCancelable, null) && atomicReference.get() == downloadTaskCancelable);
    }
}
