// Stand-in for the try-on SDK's SkuServerSyncSource, which the tree does not hold: the source that
// asks the SKU server which SKUs of the given types changed. The SDK's SKU server is not here, so it
// reports no changed SKU and completes.
package com.renvivel.perfectlib;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class SkuServerSyncSource implements ObservableOnSubscribe {
    public final Object cancelable;
    public final Object skuTypes;
    public final Object progressCallback;
    public final Object messageDigestMap;
    public final Object skuSetMultimap;
    public final Object skuMultimap;
    public final Object fetchedCount;

    public SkuServerSyncSource(Object cancelable, Object skuTypes, Object progressCallback, Object messageDigestMap,
                               Object skuSetMultimap, Object skuMultimap, Object fetchedCount) {
        this.cancelable = cancelable;
        this.skuTypes = skuTypes;
        this.progressCallback = progressCallback;
        this.messageDigestMap = messageDigestMap;
        this.skuSetMultimap = skuSetMultimap;
        this.skuMultimap = skuMultimap;
        this.fetchedCount = fetchedCount;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        emitter.onComplete();
    }
}
