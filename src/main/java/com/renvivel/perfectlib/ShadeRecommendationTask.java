/*
 * Starts one shade recommendation request each time call() runs and returns the observer that
 * receives it. A deferred source runs on the io scheduler and is flat-mapped by
 * SelraTiaRecommendationFunction using the effect, shade data, delta-E and enabled flag. A success
 * side step follows, and the result is then delivered on the Android main thread to two
 * RecommendationResultConsumer instances on one callback, kind 0 for success and kind 1 for error.
 */
package com.renvivel.perfectlib;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public final class ShadeRecommendationTask implements Callable {
  public final PerfectEffect effect;
  public final boolean isEnabled;
  public final AtomicReference resultRef;
  public final SelraTiaData shadeData;
  public final SelraTiaDeltaE deltaE;
  public final RecommendationHandler.GetRecommendedResultCallback resultCallback;

  public ShadeRecommendationTask(PerfectEffect effect, boolean enabled, AtomicReference resultRef, SelraTiaData shadeData, SelraTiaDeltaE deltaE, RecommendationHandler.GetRecommendedResultCallback callback) {
    this.effect = effect;
    isEnabled = enabled;
    this.resultRef = resultRef;
    this.shadeData = shadeData;
    this.deltaE = deltaE;
    resultCallback = callback;
  }

  @Override
  public final Object call() {
    // SingleDefer builds its source again for every subscription, so no work begins until the
    // subscribe below.
    Single source =
        new io.reactivex.internal.operators.single.SingleDefer<>(new TaskCallable(16))
        .subscribeOn(Schedulers.io());
    Single single = new io.reactivex.internal.operators.single.SingleFlatMap<>(source,
        new SelraTiaRecommendationFunction(0, effect, resultRef, shadeData, deltaE, isEnabled))
        .doOnSuccess(new SelraTiaSkuResultHandler(8))
        .observeOn(AndroidSchedulers.mainThread());
    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new RecommendationResultConsumer(resultCallback, 0), new RecommendationResultConsumer(resultCallback, 1));
    single.subscribeWith(observer);
    // ConsumerSingleObserver is a Disposable, so the caller can dispose it to cancel the pending
    // request.
    return observer;
  }
}
