// Stand-in for the try-on SDK's skin care (survey) recommendation handler, which the tree does not
// hold. It keeps the handler's state (syncing task, clear flag), its preference store and the JSON
// shapes the tree's helpers parse; a recommendation runs the stored script through the caller's
// JsExecutor and converts the answer with ProductTransformFunction. The product download and
// fetch steps of the real SDK are not here and yield no products.
package com.renvivel.perfectlib;


import com.google.gson.JsonElement;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.utility.BasicPreferences;
import com.renvivel.common.utility.DatabaseSharedPreferences;
import com.renvivel.common.utility.EventPublisher;
import com.renvivel.common.utility.PreferenceStore;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableCache;
import io.reactivex.internal.operators.completable.CompletableDefer;
import io.reactivex.internal.operators.completable.CompletableDoFinally;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class SkinCare3RecommendationHandler {
    // The tree's helpers read the running sync and the clear flag under several names.
    public final AtomicReference<RecommendationHandler.SyncingTask> syncing = new AtomicReference<>();
    public final AtomicReference<RecommendationHandler.SyncingTask> pendingValue = syncing;
    public final AtomicBoolean clearAllRunning = new AtomicBoolean();
    public final AtomicBoolean clearing = clearAllRunning;
    public final AtomicBoolean inProgress = clearAllRunning;

    public final RecommendationHandler.SyncingTask newSyncingTask() {
        final DownloadTaskCancelable cancelable = new DownloadTaskCancelable("SkinCare3RecommendationHandler#syncServer");
        final EventPublisher publisher = new EventPublisher();
        final CompletableCache completable = new CompletableCache(new CompletableDoFinally(
                new CompletableDefer(new DeferredEffectTask(this, cancelable, publisher, 3)), new SkinCare3ResetAction(this, 0)));
        RecommendationHandler.SyncingTask present;
        while ((present = syncing.get()) == null) {
            final RecommendationHandler.SyncingTask task = new RecommendationHandler.SyncingTask(cancelable, publisher, completable);
            if (syncing.compareAndSet(null, task)) {
                return task;
            }
        }
        return present;
    }

    public final void getRecommendedResult(RecommendationData data, JsExecutor jsExecutor, String language,
                                           RecommendationHandler.GetRecommendedResultCallback callback) {
        final String js;
        try {
            final SkinCareRecommendationData skinCareData = (SkinCareRecommendationData) data;
            js = (String) new GlCallable(12, skinCareData, GsonHelper.plainGson.toJson(skinCareData.surveyAnswer)).call();
        } catch (Throwable t) {
            callback.onFailure(t);
            return;
        }
        jsExecutor.executeJs(js, value -> {
            try {
                callback.onSuccess((com.renvivel.perfectlib.RecommendationResult) new ProductTransformFunction(this, true,
                        PerfectLib.config.imageSource, language).apply(value));
            } catch (Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    public static String toJson(SkinCareRecommendationData data) {
        return GsonHelper.plainGson.toJson(data);
    }

    /** Downloads the recommended products' data; the stand-in has no product service and yields none. */
    public static Object downloadProducts(int depth, List productIds) {
        return Collections.emptyList();
    }

    /** Fetches products by id; the stand-in has no product service, so the map stays empty. */
    public static Single fetchProducts(int depth, Object productIds) {
        return Single.just(Collections.emptyMap());
    }

    public static ArrayList toSkinCareProducts(boolean featureMapping, Object imageSource, List products, int mode) {
        final ArrayList result = new ArrayList<>();
        for (Object product : products) {
            if (product instanceof SkinCareProduct) {
                result.add(product);
            }
        }
        return result;
    }

    public static void clearRecommendationData() {
        Preferences.store.edit().remove("RECOMMENDATION_SETTING").remove("RECOMMENDATION_JS")
                .remove("RECOMMENDATION_EXTRA_INFO").apply();
    }

    public static void clearAllInternal() {
        try {
            Preferences.store.edit().clear().commit();
        } finally {
            Singleton.instance.clearAllRunning.set(false);
        }
    }

    public abstract static class Preferences {
        public static final BasicPreferences STORE = new BasicPreferences(
                DatabaseSharedPreferences.getSharedPreferences("SkinCare3RecommendationHandlerPreferences"));
        public static final PreferenceStore store = STORE;
        public static final PreferenceStore preferences = STORE;
        public static final PreferenceStore sharedPreferences = STORE;
    }

    public abstract static class Singleton {
        public static final SkinCare3RecommendationHandler instance = new SkinCare3RecommendationHandler();
    }

    /**
     * The sync's callback (twin of SkinCare3RecommendationHandler$1): progress is published to the
     * RecommendationHandler.SyncServerCallback subscribers on the main thread; success and failure
     * reach them through the handler's own steps, so here they do nothing.
     */
    public static final class SyncServerTask implements RecommendationHandler.SyncServerCallback {
        public EventPublisher eventPublisher;

        @Override
        public void progress(final double progress) {
            eventPublisher.publish(RecommendationHandler.SyncServerCallback.class,
                    listener -> ((RecommendationHandler.SyncServerCallback) listener).progress(progress),
                    com.renvivel.common.concurrent.CallingThread.MAIN);
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(Throwable t) {
        }
    }

    /** The stored recommendation setting (RECOMMENDATION_SETTING). */
    public static final class RecommendationSetting {
        public String scriptPath;
        public String productIds;
    }

    public static final class EffectType {
        public String srcType;
        public List<ProductOrder> productOrder = Collections.emptyList();

        public static final class ProductOrder {
            public long id;
        }
    }

    /** The answer of the recommendation script. */
    public static final class RecommendationResult {
        public String status;
        public String errorMessage;
        public Results results;
        public JsonElement extra_info;

        public static final class Results {
            public Attrs attrs;
            public List<Product> products;

            public static final class Attrs {
                public String productOrders;
            }

            public static final class Product {
                public long productId;
            }
        }
    }
}
