/*
 * Builds the SKU-sync step that an effect download runs, as a Callable whose result is either an
 * empty Completable or the Completable from SkuSetUnit. SKU support is checked against the
 * effect's beauty mode each time call() runs, not at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuManager;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import io.reactivex.internal.operators.completable.CompletableEmpty;

import java.util.concurrent.Callable;

public final class EffectSkuCallable implements Callable
{
    public final int kind;

    public final PerfectEffect effect;

    public final DownloadTaskCancelable cancelable;

    @Override
    public final Object call() {
        switch (this.kind) {
            default: {
                // Any kind other than 0 takes this branch and differs from kind 0 only in passing
                // true instead of false to the query.
                if (!SkuManager.isSkuEnabled() || !SkuManager.supportsSku(this.effect.beautyMode)) return CompletableEmpty.INSTANCE;
                return SkuSetUnit.querySkuSetListAndInsertToDB(this.cancelable, true);
            }
            // Kind 0 falls out of the switch to the code below. It makes the same two checks but
            // passes false to querySkuSetListAndInsertToDB.
            case 0: 
        }
        // Either check failing yields CompletableEmpty, so a chain built on this callable
        // completes at once without querying.
        if (!SkuManager.isSkuEnabled()) return CompletableEmpty.INSTANCE;
        if (!SkuManager.supportsSku(this.effect.beautyMode)) return CompletableEmpty.INSTANCE;
        return SkuSetUnit.querySkuSetListAndInsertToDB(this.cancelable, false);
    }

    public EffectSkuCallable(PerfectEffect perfectEffect, DownloadTaskCancelable downloadTaskCancelable, int kind) {
        this.kind = kind;
        this.effect = perfectEffect;
        this.cancelable = downloadTaskCancelable;
    }
}
