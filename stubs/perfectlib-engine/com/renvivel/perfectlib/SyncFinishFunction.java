// Stand-in for the try-on SDK's SyncFinishFunction, which the tree does not hold: the last step of
// a SKU sync over the downloaded SKUs. The SDK's bookkeeping is not here, so the results pass on.
package com.renvivel.perfectlib;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class SyncFinishFunction implements Function {
    public final Object owner;
    public final Object cancelable;
    public final double progressRatio;
    public final Object progressCallback;

    public SyncFinishFunction(Object owner, Object cancelable, double progressRatio, Object progressCallback) {
        this.owner = owner;
        this.cancelable = cancelable;
        this.progressRatio = progressRatio;
        this.progressCallback = progressCallback;
    }

    @Override
    public final Object apply(Object results) {
        return Observable.fromIterable((Iterable) results);
    }
}
