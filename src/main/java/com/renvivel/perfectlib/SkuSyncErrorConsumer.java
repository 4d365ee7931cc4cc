/*
 * Handles an SKU sync error by clearing the handler's record of the latest task, but only if that
 * record still holds this consumer's cancelable. The default kind logs the error first; kind 0
 * clears without logging.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicReference;

public final class SkuSyncErrorConsumer implements Consumer<Throwable> {
    public final int kind;
    public final SkuHandler handler;
    public final DownloadTaskCancelable cancelable;

    public SkuSyncErrorConsumer(SkuHandler handler, DownloadTaskCancelable cancelable, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.cancelable = cancelable;
    }

    @Override
    public void accept(Throwable e) {
        switch (kind) {
            case 0: {
                // clear the last task only if it is still this one
                AtomicReference reference = handler.lastTaskCancelable;
                DownloadTaskCancelable expected;
                // compareAndSet clears lastTaskCancelable only while it holds this cancelable; if
                // another task has replaced it, the swap fails, get no longer matches, and the
                // loop ends leaving the newer task in place.
                do {
                    expected = this.cancelable;
                } while (!reference.compareAndSet(expected, null) && reference.get() == expected);
                break;
            }
            default: {
                // Logged before clearing, so the failure is recorded even when a newer task has
                // taken over the reference.
                Log.e("SkuHandler", "[syncServerByEffectImpl] failed", e);
                AtomicReference reference = handler.lastTaskCancelable;
                DownloadTaskCancelable expected;
                do {
                    expected = this.cancelable;
                } while (!reference.compareAndSet(expected, null) && reference.get() == expected);
                break;
            }
        }
    }
}
