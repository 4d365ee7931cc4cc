// Stand-in for the try-on SDK's IResultHandler (numbered lambda class), which the tree does not hold.
// As the error fallback of one feature type's product-mapping preload (ContentPreloadTask case 4) it
// logs the failure for that feature type and resumes with nothing, so the other types still arrive.
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class IResultHandler implements Function<Throwable, Observable> {
    public final String featureType;
    public final int id;

    public IResultHandler(String featureType, int id) {
        this.featureType = featureType;
        this.id = id;
    }

    @Override
    public Observable apply(Throwable error) {
        Log.e("ContentPreloader", "preload product mapping failed, featureType=" + featureType, error);
        return Observable.empty();
    }
}
