/*
 * Builds SkuDataForProtocol from a SKU list and the handler's image source once the download
 * task's cancel check passes. Both mode branches run the same steps, so the mode does not change
 * the result.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.List;
import java.util.concurrent.Callable;

public final class SkuDataCallable implements Callable {
    public final int mode;
    public final SkuHandler handler;
    public final DownloadTaskCancelable cancelable;
    public final List skus;

    public SkuDataCallable(SkuHandler skuHandler, DownloadTaskCancelable downloadTaskCancelable, List list, int mode) {
        this.mode = mode;
        this.handler = skuHandler;
        this.cancelable = downloadTaskCancelable;
        this.skus = list;
    }

    @Override
    public Object call() {
        switch (this.mode) {
            case 0: {
                SkuHandler skuHandler = this.handler;
                // The cancel check runs before the handler's image source is read or any data is
                // built; the last two create arguments are passed as null.
                this.cancelable.throwIfCanceled();
                Configuration.ImageSource imageSource = skuHandler.imageSource;
                return SkuDataForProtocol.create(this.skus, imageSource, null, null);
            }
            default: {
                SkuHandler skuHandler = this.handler;
                this.cancelable.throwIfCanceled();
                Configuration.ImageSource imageSource = skuHandler.imageSource;
                return SkuDataForProtocol.create(this.skus, imageSource, null, null);
            }
        }
    }
}
