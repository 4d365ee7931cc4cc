/*
 * Builds, per kind, the reactive task for one step of a clear-and-sync sequence and returns it
 * from call(). Kinds 0–2 and 5 give a clear-all completable for jewelry, nail, general or SKU
 * looks when SettingHelper reports that language changed. Kind 3 fetches looks keyed by the stored
 * message digest. Kind 4 and every other value query SKU sets into the database when SKUs are
 * enabled. The returned object's type depends on kind, so callers must cast to match.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.hc.preferences.LookHandlerPreferences;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuManager;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.renvivel.perfectlib.ph.utility.networkcache.LookFetcher;
import com.renvivel.perfectlib.ymk.utility.SettingHelper;
import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class ClearAllTaskCallable implements Callable {
    // Selects which task this instance builds.
    public final int kind;
    /**
     * Passed to each task; kinds 0–3 and 5 call throwIfCanceled on it first, while kind 4 and the
     * default only hand it to querySkuSetListAndInsertToDB.
     */
    public final DownloadTaskCancelable cancelable;

    public ClearAllTaskCallable(DownloadTaskCancelable downloadTaskCancelable, int kind) {
        this.kind = kind;
        this.cancelable = downloadTaskCancelable;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        DownloadTaskCancelable downloadTaskCancelable = this.cancelable;
        switch (this.kind) {
            case 0:
                downloadTaskCancelable.throwIfCanceled();
                if (SettingHelper.isJewelryLookLanguageChanged()) {
                    return JewelryLookHandler.clearAllCompletable();
                }
                // CompletableEmpty.INSTANCE is RxJava's already-complete completable, so an
                // unchanged language ends this step with no work.
                return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
            case 1:
                downloadTaskCancelable.throwIfCanceled();
                if (SettingHelper.isNailLookLanguageChanged()) {
                    return NailLookHandler.clearAllCompletable();
                }
                return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
            case 2:
                downloadTaskCancelable.throwIfCanceled();
                if (SettingHelper.isLookLanguageChanged()) {
                    return LookHandler.clearAllCompletable();
                }
                return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
            case 3:
                downloadTaskCancelable.throwIfCanceled();
                String messageDigest = LookHandlerPreferences.getMessageDigest();
                Single single = new LookFetcher(messageDigest, false).fetch();
                // The fetched result is flat-mapped through LookStepFunction(18), so this kind
                // returns a Single rather than a Completable.
                return new io.reactivex.internal.operators.single.SingleFlatMap<>(single, new LookStepFunction(18));
            case 4:
                // No cancellation check here; kind 4 passes false and the default passes true as
                // the last argument, the only difference between them.
                if (SkuManager.isSkuEnabled()) {
                    return SkuSetUnit.querySkuSetListAndInsertToDB(downloadTaskCancelable, false);
                }
                return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
            case 5:
                downloadTaskCancelable.throwIfCanceled();
                if (SettingHelper.isSkuLanguageChanged()) {
                    return SkuHandler.clearAllCompletable();
                }
                return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
            default:
                if (SkuManager.isSkuEnabled()) {
                    return SkuSetUnit.querySkuSetListAndInsertToDB(downloadTaskCancelable, true);
                }
                return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
        }
    }
}
