/*
 * Picks one of three RxJava steps by mode, each returning a Single built from the effect's
 * beauty-mode feature type. Mode 0 turns a cache flag into either an immediate true or an update
 * check. Mode 1 and every other mode pass a non-empty list through and otherwise start a fresh
 * load.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.photo.template.DataLoader;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public final class BeautyModeSkuFetcher implements Function {
    public final PerfectEffect effect;
    public final int mode;

    public BeautyModeSkuFetcher(PerfectEffect effect, int mode) {
        this.mode = mode;
        this.effect = effect;
    }

    @Override
    public Object apply(Object argument) {
        // Mode 0 expects a Boolean and mode 1 a non-null List; any other value falls to default,
        // which also accepts null.
        switch (mode) {
            case 0: {
                boolean fromCache = (Boolean) argument;
                if (fromCache) {
                    return Single.just(Boolean.TRUE);
                } else {
                    final String featureType = effect.beautyMode.getFeatureType().toString();
                    // The update check covers only this effect's one feature type, and the logging
                    // consumer sees the result without changing it.
                    return ProductMaskHelper.checkNeedToUpdate(Collections.singletonList(effect.beautyMode.getFeatureType())).doOnSuccess(new LogResultConsumer(featureType, 4));
                }
            }
            case 1: {
                final List wrappers = (List) argument;
                if (wrappers.isEmpty()) {
                    final String featureType = effect.beautyMode.getFeatureType().toString();
                    // The fresh load is subscribed on the io scheduler, so it does not run on the
                    // subscribing thread.
                    return new SingleFromCallable<>(new DataLoader(featureType, 0)).subscribeOn(Schedulers.io());
                } else {
                    return Single.just(wrappers);
                }
            }
            default: {
                final List wrappers2 = (List) argument;
                if (wrappers2 != null && !wrappers2.isEmpty()) {
                    return Single.just(wrappers2);
                }
                // This query has no subscribeOn, so it runs on whichever thread subscribes.
                return new SingleFromCallable<>(new SkuQueryCallable(effect, 0));
            }
        }
    }
}
