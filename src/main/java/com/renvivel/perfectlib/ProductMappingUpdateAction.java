/*
 * Runs as an RxJava Action that reports the end of a product mapping update to a SkuHandler
 * callback: mode 0 reports that a newer update replaced this one, and every other mode reports
 * success.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Action;

import java.util.concurrent.CancellationException;

public final class ProductMappingUpdateAction implements Action {

    public final int mode;
    public final SkuHandler.UpdateMappingFromServerCallback callback;

    public ProductMappingUpdateAction(SkuHandler.UpdateMappingFromServerCallback callback,  int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        var currentMode = mode;
        switch (currentMode) {
            // Although default is written first, a mode of 0 still goes to case 0, since a switch
            // jumps to default only when no case label matches.
            default:
                Log.println(3, "SkuHandler", "product mapping updated.");
                callback.onSuccess();
                break;

            case 0:
                Log.println(5, "SkuHandler", "previous product mapping updating task was cancelled by a new one");
                // The failure is a new CancellationException carrying the logged text; it is not
                // thrown, only passed to onFailure.
                CancellationException cancellation = new CancellationException("previous product mapping updating task was cancelled by a new one");
                callback.onFailure(cancellation);
        }
    }
}
