/*
 * Builds Rx pipelines over a list of feature types: each type is mapped through an adapter, the
 * results are gathered, and logging consumers are attached for success and failure.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.google.common.collect.Sets;
import io.reactivex.Observable;
import io.reactivex.internal.operators.completable.CompletableFromSingle;
import io.reactivex.internal.operators.observable.ObservableCollectSingle;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.single.SingleDoOnError;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;

import java.util.List;

abstract class ProductMaskHelper {

    /**
     * The error consumer only observes a failure, which still reaches the subscriber of the
     * returned Completable. On success the collected list is dropped after logging.
     */
    public static CompletableFromSingle syncServer(List featureTypeList) {
        Log.println(3, "ProductMaskHelper", "[syncServer] start. featureTypes=" + featureTypeList);
        final ObservableFromIterable source = (ObservableFromIterable) Observable.fromIterable(featureTypeList);
        final io.reactivex.Single single = new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(source,
                new RxFunctionAdapter(17), false)
                .toList()
                .doOnSuccess(new LogAndEventConsumer(25));
        final SingleDoOnError guarded = new SingleDoOnError<>(single, new LogAndEventConsumer(26));
        return new CompletableFromSingle<>(guarded);
    }

    /**
     * Results are gathered into a set, so equal values from different feature types count once,
     * before the set is mapped to the final value.
     */
    public static SingleDoOnError checkNeedToUpdate(List<SkuBeautyMode.FeatureType> featureTypeList) {
        Log.println(3, "ProductMaskHelper", "[checkNeedToUpdate] start. featureTypes=" + featureTypeList);
        final ObservableFromIterable source = (ObservableFromIterable) Observable.fromIterable(featureTypeList);
        // As in syncServer, the first failing type ends the stream with that error.
        final io.reactivex.Single collected = new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(source,
                new RxFunctionAdapter(22), false)
                .collectInto(Sets.newHashSet(), new RxFunctionAdapter(23));
        final io.reactivex.Single single = new io.reactivex.internal.operators.single.SingleMap<>(collected,
                new RxFunctionAdapter(24))
                .doOnSuccess(new LogAndEventConsumer(27));
        return new SingleDoOnError<>(single, new LogAndEventConsumer(28));
    }

}
