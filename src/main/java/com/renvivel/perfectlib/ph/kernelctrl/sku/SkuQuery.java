/*
 * Runs a SKU metadata query as one reactive pipeline over the configured guids and builds the
 * network request for a guid batch. query() wraps a GuidsCallable so the whole guid list becomes a
 * single item. That item goes through a SkuMetadataChecker in mode 0, is moved onto SkuManager's
 * single-thread scheduler, and is retried on error. A second checker in mode 1, two
 * SdkCallbackDispatcher steps and a MultiFunction flattening then shape it into the final Single.
 * buildRequest is the overridable hook for the request itself; SkuListQuery replaces it. All
 * settings come from the immutable QueryOptions handed in at construction.
 */
package com.renvivel.perfectlib.ph.kernelctrl.sku;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.MultiFunction;
import com.renvivel.perfectlib.ph.utility.networkcache.SkuCodeLimitHolder;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn;
import io.reactivex.internal.operators.observable.ObservableRetryPredicate;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle;
import io.reactivex.internal.operators.observable.ObservableFlattenIterable;
import io.reactivex.internal.operators.single.SingleFlatMapIterableObservable;
import io.reactivex.internal.operators.single.SingleFromCallable;
import facebook.graph.SdkCallbackDispatcher;
import app.network.request.MultiRequestProvider;
import app.network.request.ResponseParser;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

class SkuQuery {

    public final QueryOptions options;

    public SkuQuery(QueryOptions options) {
        this.options = options;
    }

    public final Single query() {
        Log.log(3, "SkuManager", "begin query sku metadata");
        // Empty guids do not build a pipeline; they fall through to the error result below.
        if (!MoreCollections.isNullOrEmpty(options.guids)) {
            // Builds the reactive pipeline that loads the metadata of the configured guids.
            GuidsCallable guidsCallable = new GuidsCallable(this);
            SingleFromCallable guidsSingle = new SingleFromCallable<>(guidsCallable);
            Function flattenMapper = Functions.identity();
            // Identity flattening of the one-element list emits exactly one item: the full
            // immutable guid list.
            SingleFlatMapIterableObservable flattened = new SingleFlatMapIterableObservable<>(guidsSingle, flattenMapper);
            // The same query object is passed to both checker steps, so they see the same options
            // and buildRequest.
            SkuMetadataChecker requestStep = new SkuMetadataChecker(this, 0);
            // Everything after this point, including the retry and later steps, runs on
            // SkuManager's single thread.
            io.reactivex.Observable scheduled = new ObservableFlatMapSingle<>(flattened, requestStep, false).observeOn(SkuManager.scheduler);
            Predicate retryPredicate = Functions.alwaysTrue();
            // The predicate accepts every error, so a failure resubscribes at most twice, giving
            // up to three attempts in total; resubscribing also reruns GuidsCallable.
            ObservableRetryPredicate retried = new ObservableRetryPredicate<>(scheduled, 2L, retryPredicate);
            SkuMetadataChecker resultStep = new SkuMetadataChecker(this, 1);
            ObservableMap checked = new ObservableMap<>(retried, resultStep);
            SdkCallbackDispatcher firstDispatcher = new SdkCallbackDispatcher(4);
            // onErrorReturn turns an error that survives the retries into an ordinary item built
            // by the dispatcher, so the stream completes instead of failing.
            ObservableOnErrorReturn dispatched = new ObservableOnErrorReturn<>(checked, firstDispatcher);
            MultiFunction multiFunction = new MultiFunction(2);
            // Each item is flattened into its elements, which toList gathers into one list for the
            // final mapping step.
            Single collected = new ObservableFlattenIterable<>(dispatched, multiFunction).toList();
            SdkCallbackDispatcher lastDispatcher = new SdkCallbackDispatcher(5);
            return new io.reactivex.internal.operators.single.SingleMap<>(collected, lastDispatcher);
        }
        // Reported as a successful Single holding an error SkuResult, not as a Single error.
        return Single.just(new SkuResult<>(new IllegalAccessException("you must setup one of status/guidList(not empty) to builder!")));
    }

    /**
     * The default request carries options.limit through SkuCodeLimitHolder; the holder also serves
     * as the request provider's builder, so its priority must be set before build.
     */
    public Single buildRequest(List guids) {
        Factory.Builder builder = new SkuCodeLimitHolder(guids, options.limit);
        builder.priority = options.priority;
        return builder.build(new RequestTask.Builder<>(new HttpRequestProviderAppender(new MultiRequestProvider(builder, 15)),
                new ResponseParser(3)));
    }

    public static final class QueryOptions {

        /**
         * Holds the reference passed to the builder, not a copy; from SkuManager this is a live
         * filtered view over the caller's collection.
         */
        public final Collection guids;
        public final int limit;
        public final boolean cacheEnabled;
        public final boolean networkEnabled;
        public final boolean retryOnFailure;
        public final NetworkTaskManager.TaskPriority priority;
        public final boolean throwIfNotFound;
        public final boolean throwIfNotSupported;
        public final boolean okSkusOnly;

        /**
         * Copies every builder field once, so changing the builder afterwards does not affect
         * these options.
         */
        public QueryOptions(QueryOptionsBuilder builder) {
            guids = builder.guids;
            limit = builder.limit;
            cacheEnabled = builder.cacheEnabled;
            networkEnabled = builder.networkEnabled;
            retryOnFailure = builder.retryOnFailure;
            priority = builder.priority;
            throwIfNotFound = builder.throwIfNotFound;
            throwIfNotSupported = builder.throwIfNotSupported;
            okSkusOnly = builder.okSkusOnly;
        }

        public static final class QueryOptionsBuilder {

            /**
             * Defaults to an empty set, which makes query() return its error result unless guids
             * are set.
             */
            public Collection guids = Collections.emptySet();
            public int limit;
            public boolean cacheEnabled = true;
            public boolean networkEnabled = true;
            public boolean retryOnFailure = true;
            public NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.NORMAL;
            /** Unset by default: missing or unsupported SKUs come back in the result instead of throwing. */
            public boolean throwIfNotFound;
            public boolean throwIfNotSupported;
            public boolean okSkusOnly;
        }
    }
}
