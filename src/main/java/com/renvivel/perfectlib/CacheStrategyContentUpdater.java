/*
 * Wraps a CallbackDispatchAction for the given image source in a Completable that runs it on
 * subscription. If that fails, MultiFunction(21) maps the error to a Completable that is
 * subscribed instead.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import io.reactivex.Completable;

@Keep
final class CacheStrategyContentUpdater {
    public CacheStrategyContentUpdater() {
    }

    @Keep
    public static Completable updateCacheFirstThenUpdateContent(Configuration.ImageSource imageSource) {
        return new io.reactivex.internal.operators.completable.CompletableResumeNext(new io.reactivex.internal.operators.completable.CompletableFromAction(new CallbackDispatchAction(imageSource, 0)), new MultiFunction(21));
    }
}
