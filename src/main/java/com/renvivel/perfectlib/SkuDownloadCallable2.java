/*
 * Defers one of two SKU operations until call(), storing each constructor's arguments in the same
 * untyped fields. The constructor that takes a String sets mode 1, which runs
 * useSkuByCacheStrategy and returns its Future. The SkuHandler constructor sets mode 0, which maps
 * SKUs to product ids and returns a Completable that downloads them. What each field holds
 * therefore depends on the mode, and call() casts the fields back to match.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SkuDownloadCallable2
implements Callable {
    /**
     * In mode 0, target, strategy, items and extra hold a SkuHandler, a FeatureType, a SKU list
     * and a ProgressCallback; in mode 1 they hold a SKU string, a DownloadCacheStrategy, an
     * ImageSource and a TaskPriority.
     */
    public final Object target;
    public final Enum strategy;
    public final Object items;
    public final Object extra;
    public final DownloadTaskCancelable cancelable;
    public final int mode;

    public SkuDownloadCallable2(String string, DownloadCacheStrategy downloadCacheStrategy, Configuration.ImageSource imageSource, DownloadTaskCancelable downloadTaskCancelable, NetworkTaskManager.TaskPriority taskPriority) {
        this.mode = 1;
        this.target = string;
        this.strategy = downloadCacheStrategy;
        this.items = imageSource;
        this.cancelable = downloadTaskCancelable;
        this.extra = taskPriority;
    }

    public SkuDownloadCallable2(SkuHandler skuHandler, DownloadTaskCancelable downloadTaskCancelable, SkuBeautyMode.FeatureType featureType, List list, ProgressCallback progressCallback) {
        this.mode = 0;
        this.target = skuHandler;
        this.cancelable = downloadTaskCancelable;
        this.strategy = featureType;
        this.items = list;
        this.extra = progressCallback;
    }

    @Override
    public Object call() {
        switch (this.mode) {
            case 0: {
                SkuHandler skuHandler = (SkuHandler) this.target;
                DownloadTaskCancelable downloadTaskCancelable = this.cancelable;
                Completable completable;
                if (downloadTaskCancelable.isCanceled()) {
                    // A task already canceled when call() runs gets an empty Completable that
                    // completes at once, so no mapping or download happens.
                    completable = io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
                } else {
                    ProductMappingUtility.SkuToProductMapper mapper = new ProductMappingUtility.SkuToProductMapper((SkuBeautyMode.FeatureType) this.strategy);
                    ArrayList<String> productIds = new ArrayList<>();
                    for (String sku : (List<String>) this.items) {
                        String productId = mapper.getProductId2(sku);
                        // SKUs that the mapper answers with N/A are left out; for example, three
                        // SKUs of which one maps to N/A lead to a download of two products.
                        if (!productId.equals("N/A")) {
                            productIds.add(productId);
                        }
                    }
                    ProgressCallback progressCallback = (ProgressCallback) this.extra;
                    // Results are observed on the Android main thread, so the work that follows
                    // the download runs there.
                    io.reactivex.Single download = skuHandler.downloadProductsInternal(productIds, true,
                            new ProgressForwarder(progressCallback, 5), downloadTaskCancelable).observeOn(AndroidSchedulers.mainThread());
                    // On subscription, this consumer receives the download's Disposable; it was
                    // built with the same cancelable.
                    DownloadDisposableConsumer consumer = new DownloadDisposableConsumer(downloadTaskCancelable, 2);
                    io.reactivex.internal.operators.single.SingleDoOnSubscribe tracked = new io.reactivex.internal.operators.single.SingleDoOnSubscribe<>(download,
                            consumer);
                    // Wrapping the Single in a Completable drops its value, so callers learn only
                    // of completion or error.
                    completable = new io.reactivex.internal.operators.completable.CompletableFromSingle<>(tracked);
                }
                return completable;
            }
            default:
                // Here the cancelable is passed through to useSkuByCacheStrategy together with
                // false and null as the last two arguments, and the result is returned as a
                // Future.
                return ApplyEffectUtility.useSkuByCacheStrategy((String) this.target, (DownloadCacheStrategy) this.strategy, (Configuration.ImageSource) this.items, this.cancelable, (NetworkTaskManager.TaskPriority) this.extra, false, null).toFuture();
        }
    }
}
