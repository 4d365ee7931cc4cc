/*
 * Runs the image step of an SKU sync: unless the handler's image source is URL, it queries the
 * database for SKU image URLs that have no local path, downloads them all and emits a single list
 * of results. The outcome depends on the image source and the database, not on the incoming list's
 * contents. Two counters, the pending total and a done count, are shared with
 * DownloadComponentMapper so it can report progress scaled by progressRatio through the callback.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressCallback;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageDao;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class SkuImageSyncFunction implements Function {
    public final DownloadTaskCancelable cancelable;
    public final ProgressCallback progressCallback;
    public final double progressRatio;
    public final SkuHandler skuHandler;

    public SkuImageSyncFunction(SkuHandler skuHandler, DownloadTaskCancelable downloadTaskCancelable, double progressRatio, ProgressCallback progressCallback) {
        this.skuHandler = skuHandler;
        this.cancelable = downloadTaskCancelable;
        this.progressRatio = progressRatio;
        this.progressCallback = progressCallback;
    }

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        // With URL images nothing is stored locally, so the stage emits one empty list and skips
        // the query.
        if (this.skuHandler.imageSource == Configuration.ImageSource.URL) {
            return Observable.just(Collections.emptyList());
        }
        Log.log(3, "SkuHandler", "[syncServerByProtocol] Start download the images that haven't downloaded");
        List pendingImages = DownloadImageDao.INSTANCE.findUrlsMissingPath(YMKDatabase.getReadableDatabase(), DownloadImageDao.Type.SKU);
        AtomicInteger totalCount = new AtomicInteger(pendingImages.size());
        AtomicInteger doneCount = new AtomicInteger();
        Log.log(3, "SkuHandler", "[syncServerByProtocol] " + totalCount.get() + " images need to be downloaded");
        // Each pending row is mapped by SkuRxFunctions before download; flatMap with
        // Integer.MAX_VALUE concurrency subscribes to every download at once, and toList waits for
        // all of them, emitting an empty list when no image was pending.
        return new ObservableMap<>(Observable.fromIterable(pendingImages), new SkuRxFunctions(27)).flatMap(new DownloadComponentMapper(this.cancelable, doneCount, totalCount, this.progressRatio, this.progressCallback), Integer.MAX_VALUE).toList().doOnSuccess(new SelraTiaSkuResultHandler(22)).toObservable();
    }
}
