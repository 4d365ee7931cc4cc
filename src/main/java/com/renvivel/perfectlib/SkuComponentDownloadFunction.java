/*
 * Downloads the components of a sku as RxJava steps. Kind 0 takes a SkuDataForProtocol, runs each
 * component from its idSystemsView through a kind-1 copy of this function that shares the sku,
 * priority and cancelable, and collects the results into a Single list. Kind 1 downloads one
 * component and then emits that component's id.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class SkuComponentDownloadFunction implements Function {
    public final int kind;
    public final DownloadTaskCancelable cancelable;
    public final NetworkTaskManager.TaskPriority priority;
    public final Sku2 sku;

    public SkuComponentDownloadFunction(Sku2 sku2, NetworkTaskManager.TaskPriority taskPriority, DownloadTaskCancelable downloadTaskCancelable, int kind) {
        this.kind = kind;
        this.sku = sku2;
        this.priority = taskPriority;
        this.cancelable = downloadTaskCancelable;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // With delayErrors false, the first failed component download ends the whole
                // stream. Ids reach the list in completion order, which may differ from
                // idSystemsView order.
                return new io.reactivex.internal.operators.observable.ObservableFlatMapSingle(Observable.fromIterable(((SkuDataForProtocol) obj).idSystemsView), new SkuComponentDownloadFunction(this.sku, this.priority, this.cancelable, 1), false).toList();
            default:
                SkuDataForProtocol.DownloadComponent downloadComponent = (SkuDataForProtocol.DownloadComponent) obj;
                // toSingleDefault emits the component id only after the download Completable
                // completes normally.
                return downloadComponent.download(this.sku.skuGUID, this.priority, this.cancelable).toSingleDefault(downloadComponent.getId());
        }
    }
}
