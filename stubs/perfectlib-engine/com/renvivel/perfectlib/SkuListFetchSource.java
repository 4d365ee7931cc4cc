// Stand-in for the try-on SDK's SkuListFetchSource, which the tree does not hold: the source that
// fetches the SKU lists of the given types from the SKU server. The SDK's SKU server is not here, so
// it fetches nothing and completes.
package com.renvivel.perfectlib;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class SkuListFetchSource implements ObservableOnSubscribe {
    public final Object cancelable;
    public final Object skuTypes;
    public final Object skuSetMultimap;
    public final Object skuMultimap;
    public final Object fetchedCount;
    public final Object progressCallback;

    public SkuListFetchSource(Object cancelable, Object skuTypes, Object skuSetMultimap, Object skuMultimap,
                              Object fetchedCount, Object progressCallback) {
        this.cancelable = cancelable;
        this.skuTypes = skuTypes;
        this.skuSetMultimap = skuSetMultimap;
        this.skuMultimap = skuMultimap;
        this.fetchedCount = fetchedCount;
        this.progressCallback = progressCallback;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        emitter.onComplete();
    }
}
