/*
 * Runs when a SKU task finishes and clears the handler's lastTaskCancelable slot, but only if the
 * slot still holds this action's own cancelable. The kind chosen at construction picks a switch
 * branch. Kind 4 also writes a debug log line before clearing. Every branch then runs the same
 * compare-and-clear loop, so a newer task stored in the slot by the handler is never wiped by an
 * older task's action.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import io.reactivex.functions.Action;

import java.util.concurrent.atomic.AtomicReference;

public final class SkuCancelAction implements Action
{
    public final int kind;

    public final DownloadTaskCancelable cancelable;

    public final SkuHandler handler;

    @Override
    public final void run() {
        AtomicReference<DownloadTaskCancelable> reference;
        DownloadTaskCancelable expected;
        // Kinds 0 to 3 and any other value share the same compare-and-clear body, and only kind 4
        // adds the log call.
        switch (this.kind) {
            default: {
                reference = this.handler.lastTaskCancelable;
                // The loop stops once compareAndSet swaps this cancelable for null, or once the
                // slot holds something else. If another task has replaced it, get() differs from
                // expected, the loop ends, and the newer value stays. The loop repeats only when
                // the slot still holds this cancelable after a failed swap.
                do {
                    expected = this.cancelable;
                } while (!reference.compareAndSet(expected, null) && reference.get() == expected);
                return;
            }
            // The log level 3 line marks completion of the effect-based server sync before the
            // slot is cleared.
            case 4: {
                SkuHandler handler = this.handler;
                Log.log(3, "SkuHandler", "[syncServerByEffectImpl] complete");
                reference = handler.lastTaskCancelable;
                do {
                    expected = this.cancelable;
                } while (!reference.compareAndSet(expected, null) && reference.get() == expected);
                return;
            }
            case 3: {
                reference = this.handler.lastTaskCancelable;
                do {
                    expected = this.cancelable;
                } while (!reference.compareAndSet(expected, null) && reference.get() == expected);
                return;
            }
            case 2: {
                reference = this.handler.lastTaskCancelable;
                do {
                    expected = this.cancelable;
                } while (!reference.compareAndSet(expected, null) && reference.get() == expected);
                return;
            }
            case 1: {
                reference = this.handler.lastTaskCancelable;
                do {
                    expected = this.cancelable;
                } while (!reference.compareAndSet(expected, null) && reference.get() == expected);
                return;
            }
            case 0: 
        }
        reference = this.handler.lastTaskCancelable;
        do {
            expected = this.cancelable;
        } while (!reference.compareAndSet(expected, null) && reference.get() == expected);
    }

    public SkuCancelAction(SkuHandler skuHandler, DownloadTaskCancelable downloadTaskCancelable, int kind) {
        this.kind = kind;
        this.handler = skuHandler;
        this.cancelable = downloadTaskCancelable;
    }
}
