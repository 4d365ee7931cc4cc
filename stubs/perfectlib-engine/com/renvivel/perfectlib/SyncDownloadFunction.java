// Stand-in for the try-on SDK's SyncDownloadFunction, which the tree does not hold: downloads each
// SKU the sync found. The SDK's SKU download is not here, so the SKUs pass on as they are.
package com.renvivel.perfectlib;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class SyncDownloadFunction implements Function {
    public final Object owner;
    public final Object cancelable;
    public final Object downloadedCount;
    public final Object progressCallback;
    public final double progressRatio;
    public final Object fetchedCount;

    public SyncDownloadFunction(Object owner, Object cancelable, Object downloadedCount, Object progressCallback,
                                double progressRatio, Object fetchedCount) {
        this.owner = owner;
        this.cancelable = cancelable;
        this.downloadedCount = downloadedCount;
        this.progressCallback = progressCallback;
        this.progressRatio = progressRatio;
        this.fetchedCount = fetchedCount;
    }

    @Override
    public final Object apply(Object skus) {
        return Observable.fromIterable((Iterable) skus);
    }
}
