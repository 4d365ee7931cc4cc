/*
 * Resolves shade-finder recommendations into SelraTiaProduct values and manages one shared
 * server-sync task. getProductByItemGuid finds the SKU for an item guid, then getProductAndSkuPair
 * builds its ProductInfo and picks the SkuInfo whose guid equals the item guid.
 * getRecommendedResult checks its input and hands the work to a ShadeRecommendationTask registered
 * through ApplyEffectUtility. getSyncingTask publishes a single cached Completable sync chain
 * through an atomic reference, so concurrent callers share it.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.common.PfCommons;
import com.renvivel.common.PfCommonsJni;
import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.EventPublisher;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.jniproxy.CUISelraTia;
import com.renvivel.perfectlib.makeupcam.camera.ColorLab32f;
import com.renvivel.perfectlib.ph.database.mcsdk.IdRow;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuDbHelper;
import com.renvivel.perfectlib.photo.template.SkuTemplateUtils;
import com.renvivel.perfectlib.storage.database.ymk.conditionalinfo.WcldTable;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.completable.CompletableCache;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.internal.operators.completable.CompletableDoFinally;
import io.reactivex.internal.operators.completable.CompletableObserveOn;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

final class SelraTiaRecommendationHandler {
    /**
     * Null until the first getSyncingTask call wins the compare-and-set; after that it holds the
     * task every caller receives.
     */
    public final AtomicReference<RecommendationHandler.SyncingTask> syncingTask = new AtomicReference<>();
    public final AtomicBoolean started = new AtomicBoolean();

    public SelraTiaRecommendationHandler() {
        // no-op
    }

    /**
     * With useMapping set, the product id comes from an IdRow mapping query; otherwise the SKU
     * guid itself serves as the product id. Any throwable from that query ends the lookup with
     * absent.
     */
    public static Optional<Pair<ProductInfo, SkuInfo>> getProductAndSkuPair(
            String skuGuid,
            String itemGuid,
            boolean useMapping) {
        String productId;
        try {
            // Resolve the mapped product id only when mapping is requested.
            productId = useMapping
                    ? ((IdRow) new GlCallable(20, skuGuid, itemGuid).call()).getProductId()
                    : skuGuid;
        } catch (Throwable error) {
            Log.e("SelraTiaRecommendationHandler",
                    "[getProductAndSkuPair] query product mapping failed.",
                    error);
            return Optional.absent();
        }

        // Without a SkuHandler no ProductInfo can be built, so the lookup ends with absent.
        final SkuHandler skuHandler = SkuHandler.getInstance();
        if (skuHandler == null) {
            Log.d("SelraTiaRecommendationHandler", "[getProductAndSkuPair] SkuHandler is null.");
            return Optional.absent();
        }

        // The SKU is looked up by the original skuGuid even when productId came from the mapping
        // query.
        final Optional<Sku> op = SkuDao.findSku(YMKDatabase.getReadableDatabase(), skuGuid, false);
        if (op.isPresent()) {
            Sku sku = (Sku) op.get();
            ProductInfo product = skuHandler.createProductInfo(
                    SkuTemplateUtils.beautyModeFromFeatureName(sku.getType()),
                    productId,
                    sku,
                    useMapping);
            // Item guids are compared ignoring case and the first match wins. If nothing matches,
            // or the SKU is missing, control falls through to the log line and absent. itemGuid
            // must be non-null here.
            for (SkuInfo skuInfo : product.getSkus()) {
                if (itemGuid.equalsIgnoreCase(skuInfo.skuGuid)) {
                    return Optional.of(Pair.create(product, skuInfo));
                }
            }
        }

        Log.d("SelraTiaRecommendationHandler",
                "[getProductAndSkuPair] No matched product info and sku info. " +
                        "skuGuid=" + skuGuid + ", skuItemGuid=" + itemGuid);
        return Optional.absent();
    }

    /**
     * Example: item guid "abc_01" yields the candidate SKU guid "abc", the text before the last
     * underscore. That SKU is used if it exists; otherwise the SKU is searched for by the full
     * item guid.
     */
    public static Optional<SelraTiaProduct> getProductByItemGuid(
            String itemGuid,
            boolean useMapping,
            SelraTiaProduct.Type type) {
        if (TextUtils.isEmpty(itemGuid)) {
            return Optional.absent();
        }
        // Stays null when no SKU matched the item guid prefix.
        Optional<Pair<ProductInfo, SkuInfo>> productPair = null;
        final int indexOfSpecialChar = itemGuid.lastIndexOf('_');
        // A guid with no underscore skips the prefix path and goes straight to the item-guid
        // lookup.
        if (indexOfSpecialChar >= 0) {
            String skuGuid = itemGuid.substring(0, indexOfSpecialChar);
            Optional<Sku> skuOfBestMatch = SkuDao.findSku(YMKDatabase.getReadableDatabase(), skuGuid, false);
            if (skuOfBestMatch.isPresent()) {
                productPair = getProductAndSkuPair(skuGuid, itemGuid, useMapping);
            }
        }

        // The fallback runs only when the prefix path produced nothing. If the prefix SKU existed
        // but getProductAndSkuPair returned absent, productPair is non-null, so no fallback
        // happens and the result is absent.
        if (productPair == null) {
            final Optional<Sku> skuOfBestMatch = SkuDbHelper.findSkuByItemGuid(itemGuid);
            if (!skuOfBestMatch.isPresent()) {
                Log.log(3,
                        "SelraTiaRecommendationHandler",
                        "[getProductAndSkuPair] No SKU can be found.");
                return Optional.absent();
            }
            productPair = getProductAndSkuPair(
                    skuOfBestMatch.get().getSkuGuid(), itemGuid, useMapping);
        }

        if (productPair.isPresent()) {
            final SelraTiaProduct product = new SelraTiaProduct(
                    productPair.get().first, productPair.get().second, type);
            return Optional.of(product);
        }

        return Optional.absent();
    }

    /**
     * Gson skips transient fields, so only distance and order take part in serialization. The
     * product, SKU item, Lab colour and conditional info stay in memory only.
     */
    @Gsonlizable
    public static final class SkuData {
        public final transient ProductInfo productInfo;
        public final transient SkuInfo skuInfo;
        public final transient ColorLab32f colorLab;
        public final transient WcldTable conditionalInfo;
        float distance;
        int order;

        public SkuData(ProductInfo productInfo, SkuInfo skuInfo, ColorLab32f colorLab,
                WcldTable conditionalInfo) {
            this.productInfo = productInfo;
            this.skuInfo = skuInfo;
            this.colorLab = colorLab;
            this.conditionalInfo = conditionalInfo;
        }

        @Override
        public final String toString() {
            // Requires productInfo and skuInfo to be non-null; otherwise toString throws.
            MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper("SkuData");
            helper.add("skuGuid", productInfo.skuGuid);
            helper.add("skuItemGuid", skuInfo.skuGuid);
            helper.add("order", order);
            helper.add("distance", distance);
            return helper.toString();
        }
    }

    /**
     * A target brighter than the best match yields absent; for example, target 0.7 against a best
     * match of 0.5. Equal brightness passes the gate, and a negative index also means there is no
     * candidate.
     */
    public static Optional<SelraTiaProduct> getProductFromSkuData(
            List<SkuData> recommendationResultSet,
            int targetIndex,
            float targetBrightness,
            float bestMatchBrightness,
            SelraTiaProduct.Type type) {
        if (targetBrightness > bestMatchBrightness) {
            return Optional.absent();
        }
        if (targetIndex >= 0) {
            // targetIndex must be below the list size, or get throws IndexOutOfBoundsException.
            final SkuData skuData = recommendationResultSet.get(targetIndex);
            final SelraTiaProduct product = new SelraTiaProduct(
                    skuData.productInfo, skuData.skuInfo, type);
            return Optional.of(product);
        }
        return Optional.absent();
    }

    /**
     * Null arguments throw at once. A RecommendationData of the wrong type does not throw; the
     * failure is posted to the callback through PfCommons.post.
     */
    public static void getRecommendedResult(RecommendationData recommendationData,
                                            RecommendationHandler.GetRecommendedResultCallback callback) {
        Objects.requireNonNull(recommendationData, "recommendationData can't be null");
        Objects.requireNonNull(callback, "callback can't be null");
        Log.log(3, "SelraTiaRecommendationHandler", "[getRecommendedResult] start");

        if (!(recommendationData instanceof SelraTiaRecommendationData)) {
            PfCommons.post(new FailureNotifyRunnable(callback, 2));
            return;
        }
        SelraTiaData materialData = ((SelraTiaRecommendationData) recommendationData).selraTiaData;
        SelraTiaDeltaE projectedDeltaE = ((SelraTiaRecommendationData) recommendationData).deltaE;
        // The effect is always foundation, whatever the input.
        PerfectEffect effectType = PerfectEffect.FOUNDATION;
        boolean notifyFaceQualityError = PerfectLib.config.notifyFaceQualityError;
        // Starts as OK and is handed to the task by reference.
        AtomicReference<SkuHandler.ListStatus> list = new AtomicReference<>(SkuHandler.ListStatus.OK);
        // The method returns right after registering the task; the callback goes to the task
        // together with the data.
        ApplyEffectUtility.addDisposableToSkuHandler(new ShadeRecommendationTask(
                effectType,
                notifyFaceQualityError,
                list,
                materialData,
                projectedDeltaE,
                callback));
    }

    /**
     * Each call builds a new cancelable, publisher and Completable chain, but only the objects of
     * the caller that wins compareAndSet are kept. Every other call discards its own unused.
     */
    public final RecommendationHandler.SyncingTask getSyncingTask() {
        final Pair<DownloadTaskCancelable, EventPublisher> taskAndPublisher = Pair.create(
                new DownloadTaskCancelable("SelraTiaRecommendationHandler#syncServer"),
                new EventPublisher());

        // The chain runs the GlCallable sync work, delivers completion on the Android main thread,
        // and runs SelraTiaResetAction once it terminates or is disposed. CompletableCache starts
        // the work on the first subscription and shares that single run and its outcome with every
        // subscriber.
        final CompletableCache task = new CompletableCache(
                new CompletableDoFinally(
                        new CompletableObserveOn(
                                new CompletableFromCallable(
                                        new GlCallable(11, this, taskAndPublisher)),
                                AndroidSchedulers.mainThread()),
                        new SelraTiaResetAction(this, 0)));
        // Only one syncing task is published; concurrent callers get the existing one.
        RecommendationHandler.SyncingTask present;
        // The loop repeats only while the reference still reads null after a failed compareAndSet;
        // once any task is present it exits and returns that task.
        while ((present = syncingTask.get()) == null) {
            final RecommendationHandler.SyncingTask sync = new RecommendationHandler.SyncingTask(
                    taskAndPublisher.first, taskAndPublisher.second, task);
            if (syncingTask.compareAndSet(null, sync)) {
                return sync;
            }
        }
        return present;
    }

    public abstract static class SelraTiaSingleton {
        /**
         * Created on first access to this holder class, from libvenus_selratia.so in the native
         * library directory.
         */
        public static final CUISelraTia selraTia = new CUISelraTia(
                IO.addTrailingSlash(PfCommonsJni.getNativeLibraryPath()) + "libvenus_selratia.so");
    }

    public abstract static class Singleton {
        /**
         * Built on first access to this holder class; class initialization ensures only one
         * instance is created.
         */
        public static final SelraTiaRecommendationHandler instance = new SelraTiaRecommendationHandler();
    }
}
