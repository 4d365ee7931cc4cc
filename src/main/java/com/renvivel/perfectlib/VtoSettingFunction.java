/*
 * Turns a VtoSetting into its Sku for the hand VTO applier. The setting is stored in the shared
 * AtomicReference so the caller can read it after the chain, and the applier's download task
 * serial number is checked for this position. The SKU is then loaded by cache strategy at normal
 * priority. Both kinds run the same steps.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicReference;

public final class VtoSettingFunction implements Function {
    public final int kind;
    public final HandVtoApplierImpl applier;
    /**
     * Shared with the caller; it holds the last setting this function saw and is overwritten on
     * every apply.
     */
    public final AtomicReference result;
    public final int position;
    public final DownloadCacheStrategy cacheStrategy;
    public final DownloadTaskCancelable cancelable;
    public final boolean useCache;

    public VtoSettingFunction(HandVtoApplierImpl handVtoApplierImpl, AtomicReference atomicReference, int position, DownloadCacheStrategy downloadCacheStrategy, DownloadTaskCancelable downloadTaskCancelable, boolean bl, int kind) {
        this.kind = kind;
        this.applier = handVtoApplierImpl;
        this.result = atomicReference;
        this.position = position;
        this.cacheStrategy = downloadCacheStrategy;
        this.cancelable = downloadTaskCancelable;
        this.useCache = bl;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            default: {
                VtoSetting vtoSetting = (VtoSetting)object;
                // getClass here only throws NullPointerException when the applier is null.
                this.applier.getClass();
                this.result.set(vtoSetting);
                // The serial-number check runs after the setting is already stored and before the
                // SKU load starts.
                this.applier.checkDownloadTaskSN(this.position);
                String string2 = vtoSetting.skuGuid;
                NetworkTaskManager.TaskPriority taskPriority = NetworkTaskManager.TaskPriority.NORMAL;
                DownloadTaskCancelable downloadTaskCancelable = this.cancelable;
                boolean bl = this.useCache;
                // Converting the single to a future and reading it through getUnchecked turns the
                // asynchronous load into a blocking one on the thread running apply.
                return (Sku) MoreFutures.getUnchecked(ApplyEffectUtility.useSkuByCacheStrategy(string2, this.cacheStrategy, this.applier.imageSource, downloadTaskCancelable, taskPriority, bl, null).toFuture());
            }
            case 0: 
        }
        VtoSetting vtoSetting = (VtoSetting)object;
        this.applier.getClass();
        this.result.set(vtoSetting);
        this.applier.checkDownloadTaskSN(this.position);
        String string3 = vtoSetting.skuGuid;
        NetworkTaskManager.TaskPriority taskPriority = NetworkTaskManager.TaskPriority.NORMAL;
        DownloadTaskCancelable downloadTaskCancelable = this.cancelable;
        boolean bl = this.useCache;
        return (Sku) MoreFutures.getUnchecked(ApplyEffectUtility.useSkuByCacheStrategy(string3, this.cacheStrategy, this.applier.imageSource, downloadTaskCancelable, taskPriority, bl, null).toFuture());
    }
}
