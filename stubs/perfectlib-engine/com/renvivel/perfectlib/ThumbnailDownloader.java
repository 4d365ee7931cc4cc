// Stand-in for the try-on SDK's ThumbnailDownloader, which the tree does not hold: downloads one
// skin care thumbnail and reports sync progress. The SDK's image download is not here, so each image
// is passed on without a download; the progress count still moves.
package com.renvivel.perfectlib;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicInteger;

public final class ThumbnailDownloader implements Function {
    public final Object cancelable;
    public final AtomicInteger counter;
    public final int size;
    public final RecommendationHandler.SyncServerCallback callback;

    public ThumbnailDownloader(Object cancelable, AtomicInteger counter, int size,
                               RecommendationHandler.SyncServerCallback callback) {
        this.cancelable = cancelable;
        this.counter = counter;
        this.size = size;
        this.callback = callback;
    }

    @Override
    public final Object apply(Object image) {
        counter.incrementAndGet();
        return Single.just(image);
    }
}
