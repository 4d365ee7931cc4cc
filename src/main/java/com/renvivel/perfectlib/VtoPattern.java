/*
 * Models a pattern choice under a product, and through four final subclasses supplies its palettes
 * to a callback. Constructors take the identity (guid, name, thumbnail) from a SkuInfo, from a
 * SubItemInfo, or from a bare guid with an empty name. Earring patterns post a runnable to the UI
 * thread. The other three build an RxJava chain that runs a loading callable on the io scheduler,
 * flattens its iterable result, maps the elements, casts them to VtoPalette and delivers the list
 * on the Android main thread. Each of those observers is passed to
 * ApplyEffectUtility.addObserverDisposable.
 */
package com.renvivel.perfectlib;

import io.reactivex.Observable;
import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.PfCommons;
import com.renvivel.common.utility.Log;
import com.google.common.collect.Sets;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * {@code VtoPattern} is a Try-On object which represents the pattern.
 */
@Keep
@KeepPublicClassMembers
public abstract class VtoPattern extends VtoObject {

    /**
     * The product this pattern belongs to; each constructor stores it as given and nothing
     * replaces it.
     */
    public final ProductInfo productInfo;

    /**
     * Identity comes from the SKU's guid, name and thumbnail URL, so a null skuInfo throws a
     * NullPointerException here.
     */
    public VtoPattern(ProductInfo productInfo, SkuInfo skuInfo) {
        super(skuInfo.getGuid(), skuInfo.getName(), skuInfo.getThumbnailUrl());
        this.productInfo = productInfo;
    }

    /**
     * Reads the public id, name and thumbnail fields of the sub item directly.
     */
    public VtoPattern(ProductInfo productInfo, SubItemInfo subItemInfo) {
        super(subItemInfo.id, subItemInfo.name, subItemInfo.thumbnail);
        this.productInfo = productInfo;
    }

    /**
     * The name is always the empty string here; only the guid and thumbnail come from the caller.
     */
    public VtoPattern(ProductInfo productInfo, String wearingStyleGuid, String thumbnailUrl) {
        super(wearingStyleGuid, "", thumbnailUrl);
        this.productInfo = productInfo;
    }

    /**
     * <p>Retrieve available {@linkplain VtoPalette}.</p>
     * <p>The list will be empty if no supported {@linkplain VtoPalette} is available for the {@link VtoPattern}.</p>
     * @param callback The callback to receive the result.
     */
    public abstract void getPalettes(Callback<VtoPalette> callback);

    public static final class PatternEarrings extends VtoPattern {

        public PatternEarrings(ProductInfo productInfo,
                               String skuSetItemId,
                               String thumbnailUrl) {
            // The skuSetItemId is passed as the guid argument, so it becomes this object's
            // identifier.
            super(productInfo, skuSetItemId, thumbnailUrl);
        }

        @Override
        public final void getPalettes(Callback<VtoPalette> callback) {
            // A null callback is rejected at once on the caller's thread, before anything is
            // posted.
            Objects.requireNonNull(callback, "callback can't be null");
            Log.println(3, "VtoPatternPatternEarrings", "[getPalettes] start");
            // No background loading is started; delivery is handed to PfCommons.runOnUiThread with
            // a runnable that holds the callback.
            PfCommons.runOnUiThread(new EmptyListCallbackRunnable(callback, 7));
        }
    }

    public static final class PatternMajor extends VtoPattern {

        /**
         * The full SKU this pattern was built from; the superclass keeps only its guid, name and
         * thumbnail URL.
         */
        public final SkuInfo skuInfo;

        public PatternMajor(ProductInfo productInfo,
                            SkuInfo skuInfo) {
            // requireNonNull gives a null SKU a NullPointerException before the superclass
            // constructor reads from it.
            super(productInfo, Objects.requireNonNull(skuInfo));
            this.skuInfo = skuInfo;
        }

        @Override
        public final void getPalettes(Callback<VtoPalette> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Log.println(3, "VtoPattern$PatternMajor", "[getPalettes] start");
            // Builds the palette list off the calling thread and reports it through the callback.
            DispatchCallable dispatchCallable = new DispatchCallable(this, 12);
            // The callable runs on the io scheduler when the chain is subscribed. Its result must
            // be an Iterable for the flatten step that follows.
            Observable subscribed = new io.reactivex.internal.operators.observable.ObservableFromCallable<>(dispatchCallable).subscribeOn(Schedulers.io());
            // With the identity mapper, the callable's result is itself the iterable to flatten,
            // giving one emission per element.
            Function mapper = Functions.identity();
            io.reactivex.internal.operators.observable.ObservableFlattenIterable flattened = new io.reactivex.internal.operators.observable.ObservableFlattenIterable<>(subscribed,
                    mapper);
            CaseDispatcher caseDispatcher = new CaseDispatcher(this, 10);
            ObservableMap dispatched = new ObservableMap<>(flattened, caseDispatcher);
            Function castFunction = Functions.castFunction(VtoPalette.class);
            // toList gathers all mapped palettes into one list, emitted when the source completes;
            // observeOn moves that emission, and any error, to the Android main thread.
            Single single = new ObservableMap<>(dispatched, castFunction).toList().observeOn(AndroidSchedulers.mainThread());
            // The first consumer receives the success list and the second the error, both wrapping
            // the same callback.
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new PaletteResultConsumer(callback, 14),
                    new PaletteResultConsumer(callback, 15));
            single.subscribeWith(observer);
            // The observer is not stored in this object; after subscribeWith starts the chain, it
            // is only handed to ApplyEffectUtility.
            ApplyEffectUtility.addObserverDisposable(observer);
        }
    }

    public static final class SubPalette extends VtoPattern {

        public SubPalette(ProductInfo productInfo,
                          SubItemInfo subItemInfo) {
            super(productInfo, Objects.requireNonNull(subItemInfo));
        }

        @Override
        public final void getPalettes(Callback<VtoPalette> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Log.println(3, "VtoPattern$SubPalette", "[getPalettes] start");
            // mappingMode is read once from the global config when the call begins, and the loader
            // gets it as a fixed value for this request.
            final boolean isSingleSku = PerfectLib.config.mappingMode;
            // A fresh map is made for each call and shared by the loader and the caching mapper
            // below, so entries do not carry over between getPalettes calls.
            final ConcurrentHashMap skusCache = new ConcurrentHashMap<>();

            // Builds the palette list off the calling thread and reports it through the callback.
            SkuInfoLoadCallable loadCallable = new SkuInfoLoadCallable(this, isSingleSku, skusCache, 1);
            Observable subscribed = new io.reactivex.internal.operators.observable.ObservableFromCallable<>(loadCallable).subscribeOn(Schedulers.io());
            Function mapper = Functions.identity();
            io.reactivex.internal.operators.observable.ObservableFlattenIterable flattened = new io.reactivex.internal.operators.observable.ObservableFlattenIterable<>(subscribed,
                    mapper);
            // Maps each flattened element with access to the shared per-call map built above.
            ConcurrentCacheFunction cacheFunction = new ConcurrentCacheFunction(skusCache, 5);
            ObservableMap cached = new ObservableMap<>(flattened, cacheFunction);
            LookStepFunction lookStepFunction = new LookStepFunction(6);
            // Elements that the LookStepFunction predicate rejects are dropped before unwrapping.
            io.reactivex.internal.operators.observable.ObservableFilter stepped = new io.reactivex.internal.operators.observable.ObservableFilter<>(cached,
                    lookStepFunction);
            OptionalUnwrapFunction unwrapFunction = new OptionalUnwrapFunction(3);
            // Unlike PatternMajor, the remaining elements are first gathered into a list, so the
            // merge step sees the whole set at once rather than one item at a time.
            ObservableToListSingle collected = (ObservableToListSingle) new ObservableMap<>(stepped, unwrapFunction).toList();
            LookMerger lookMerger = new LookMerger(0);
            // LookMerger turns the whole list into one value, which the next step flattens again
            // with the identity mapper, so that value has to be Iterable.
            io.reactivex.internal.operators.single.SingleMap merged = new io.reactivex.internal.operators.single.SingleMap<>(collected,
                    lookMerger);
            // Re-expands the merged value into single emissions, so the per-item dispatch below
            // works as in the other variants.
            io.reactivex.internal.operators.single.SingleFlatMapIterableObservable mergedItems = new io.reactivex.internal.operators.single.SingleFlatMapIterableObservable<>(merged,
                    mapper);
            CaseDispatcher caseDispatcher = new CaseDispatcher(this, 11);
            ObservableMap dispatched = new ObservableMap<>(mergedItems, caseDispatcher);
            Function castFunction = Functions.castFunction(VtoPalette.class);
            Single single = new ObservableMap<>(dispatched, castFunction).toList().observeOn(AndroidSchedulers.mainThread());
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new PaletteResultConsumer(callback, 16),
                    new PaletteResultConsumer(callback, 17));
            single.subscribeWith(observer);
            ApplyEffectUtility.addObserverDisposable(observer);
        }
    }

    public static final class PaletteMajor extends VtoPattern {

        public PaletteMajor(ProductInfo productInfo,
                            SubItemInfo subItemInfo) {
            super(productInfo, Objects.requireNonNull(subItemInfo));
        }

        @Override
        public final void getPalettes(Callback<VtoPalette> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Log.println(3, "VtoPattern$PaletteMajor", "[getPalettes] start");
            final boolean isSingleSku = PerfectLib.config.mappingMode;
            // Here the per-call store is a plain HashSet instead of a concurrent map. A different
            // SkuInfoLoadCallable constructor takes it, with the set before the flag, and it is
            // shared with the ChainedFunction below.
            final Set skusCache = Sets.newHashSet();

            // Builds the palette list off the calling thread and reports it through the callback.
            SkuInfoLoadCallable loadCallable = new SkuInfoLoadCallable(this, skusCache, isSingleSku, 0);
            Observable subscribed = new io.reactivex.internal.operators.observable.ObservableFromCallable<>(loadCallable).subscribeOn(Schedulers.io());
            Function mapper = Functions.identity();
            io.reactivex.internal.operators.observable.ObservableFlattenIterable flattened = new io.reactivex.internal.operators.observable.ObservableFlattenIterable<>(subscribed,
                    mapper);
            // Maps each element with access to this pattern and the shared set.
            ChainedFunction filterFunction = new ChainedFunction(8, this, skusCache);
            ObservableMap filtered = new ObservableMap<>(flattened, filterFunction);
            LookStepFunction lookStepFunction = new LookStepFunction(6);
            io.reactivex.internal.operators.observable.ObservableFilter stepped = new io.reactivex.internal.operators.observable.ObservableFilter<>(filtered,
                    lookStepFunction);
            OptionalUnwrapFunction unwrapFunction = new OptionalUnwrapFunction(2);
            // There is no list-and-merge step here: unwrapped elements go straight to dispatch, so
            // the palettes keep the order and count that the filter leaves.
            ObservableMap unwrapped = new ObservableMap<>(stepped, unwrapFunction);
            CaseDispatcher caseDispatcher = new CaseDispatcher(this, 9);
            ObservableMap dispatched = new ObservableMap<>(unwrapped, caseDispatcher);
            Function castFunction = Functions.castFunction(VtoPalette.class);
            Single single = new ObservableMap<>(dispatched, castFunction).toList().observeOn(AndroidSchedulers.mainThread());
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new PaletteResultConsumer(callback, 12),
                    new PaletteResultConsumer(callback, 13));
            single.subscribeWith(observer);
            ApplyEffectUtility.addObserverDisposable(observer);
        }
    }
}
