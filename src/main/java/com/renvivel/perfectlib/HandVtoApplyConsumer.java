/*
 * Receives the list of mapped VTO settings from an upstream step and hands it, together with the
 * request data captured at construction, to the applier's downloadAndApplyInternal.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.google.common.collect.Iterables;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class HandVtoApplyConsumer implements Consumer {
    public final HandVtoApplierImpl applier;
    public final int id;
    public final int mode;
    public final DownloadCacheStrategy strategy;
    public final HandVtoApplierImpl.ApplyCallback callback;
    public final DownloadTaskCancelable cancelable;

    public HandVtoApplyConsumer(HandVtoApplierImpl handVtoApplierImpl, int id, int mode, DownloadCacheStrategy downloadCacheStrategy, HandVtoApplierImpl.ApplyCallback applyCallback, DownloadTaskCancelable downloadTaskCancelable) {
        this.applier = handVtoApplierImpl;
        this.id = id;
        this.mode = mode;
        this.strategy = downloadCacheStrategy;
        this.callback = applyCallback;
        this.cancelable = downloadTaskCancelable;
    }

    @Override
    public final void accept(Object object) {
        List list = (List) object;
        HandVtoApplierImpl handVtoApplierImpl = this.applier;
        String message = "[downloadAndApplySkus] product GUIDs are found. mappedVtoSettings=" + Iterables.toString(list);
        Log.println(3, handVtoApplierImpl.tag, message);
        DownloadTaskCancelable downloadTaskCancelable = this.cancelable;
        // The last argument is always false from this consumer; id, mode, strategy, callback and
        // cancelable pass through unchanged, so the applier sees the same request the chain
        // started with.
        handVtoApplierImpl.downloadAndApplyInternal(this.id, this.mode, list, this.strategy, this.callback, downloadTaskCancelable, false);
    }
}
