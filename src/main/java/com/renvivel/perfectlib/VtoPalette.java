/*
 * Models one palette of a try-on product and lists its patterns through a VtoObject.Callback. A
 * palette is built either from a whole SKU, taking its guid, name, thumbnail and the colors from
 * SkuInfo.getPaletteColors, or from a SubItemInfo. PatternMajor only posts a runnable. SubPalette
 * and PaletteMajor run a PaletteCallable on the io scheduler, flatten its iterable result, map
 * each element to a pattern, cast it to VtoPattern and collect one list for the main thread.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.PfCommons;
import com.renvivel.common.utility.Log;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

@Keep
@KeepPublicClassMembers
public abstract class VtoPalette extends VtoObject {
    public final List<Integer> colors;
    public final ProductInfo productInfo;

    /**
     * A null skuInfo throws NullPointerException at getGuid, and the VtoObject constructor rejects
     * a null guid, name or thumbnail URL.
     */
    public VtoPalette(ProductInfo productInfo, SkuInfo skuInfo) {
        super(skuInfo.getGuid(), skuInfo.getName(), skuInfo.getThumbnailUrl());
        this.colors = SkuInfo.getPaletteColors(skuInfo);
        this.productInfo = productInfo;
    }

    /**
     * Assigns subItemInfo's colors list by reference, with no copy. Later changes to that list
     * show through getColors.
     */
    public VtoPalette(ProductInfo productInfo, SubItemInfo subItemInfo) {
        super(subItemInfo.id, subItemInfo.name, subItemInfo.thumbnail);
        this.colors = subItemInfo.colors;
        this.productInfo = productInfo;
    }

    /**
     * Returns the stored list itself, so callers share it with the sub item or with whatever
     * SkuInfo.getPaletteColors returned.
     */
    public List<Integer> getColors() {
        return colors;
    }

    public abstract void getPatterns(final Callback<VtoPattern> callback);

    public static final class PatternMajor extends VtoPalette {
        public final SkuInfo skuInfo;

        /**
         * productInfo is checked inline before the super call. A null subItemInfo fails inside the
         * super constructor when its id is read, before skuInfo is checked.
         */
        public PatternMajor(ProductInfo productInfo, SkuInfo skuInfo, SubItemInfo subItemInfo) {
            super(Objects.requireNonNull(productInfo), subItemInfo);
            this.skuInfo = Objects.requireNonNull(skuInfo);
        }

        @Override
        public final void getPatterns(final Callback<VtoPattern> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Log.log(3, "VtoPalette$PatternMajor", "[getPatterns] start");

            // Defers all pattern work to the posted runnable, which holds this palette and the
            // callback.
            PfCommons.post(new PatternMajorRunnable(6, this, callback));
        }
    }

    public static final class SubPalette extends VtoPalette {

        public final SkuInfo skuInfo;
        public final SubItemInfo subItemInfo;

        /**
         * subItemInfo is checked before super runs, so the stored field is the same non-null
         * object whose id, name, thumbnail and colors the base took.
         */
        public SubPalette(ProductInfo productInfo, SkuInfo skuInfo, SubItemInfo subItemInfo) {
            super(Objects.requireNonNull(productInfo), Objects.requireNonNull(subItemInfo));
            this.skuInfo = Objects.requireNonNull(skuInfo);
            this.subItemInfo = subItemInfo;
        }

        @Override
        public final void getPatterns(final Callback<VtoPattern> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Log.log(3, "VtoPalette$SubPalette", "[getPatterns] start");

            // The callable runs on an io thread when subscribed, and its Iterable result is
            // flattened by identity into single items. Each item passes through
            // PalettePatternMapper and a cast to VtoPattern. Example: four items from the callable
            // give four mapper calls and one list of four on the main thread.
            PaletteCallable itemsCallable = new PaletteCallable(this, 11);
            ObservableSubscribeOn source = (ObservableSubscribeOn) new io.reactivex.internal.operators.observable.ObservableFromCallable<>(itemsCallable).subscribeOn(Schedulers.io());
            Function itemsFunction = Functions.identity();
            io.reactivex.internal.operators.observable.ObservableFlattenIterable flattened = new io.reactivex.internal.operators.observable.ObservableFlattenIterable<>(source,
                    itemsFunction);
            PalettePatternMapper mapper = new PalettePatternMapper(this, 8);
            ObservableMap mapped = new ObservableMap<>(flattened, mapper);
            // Any mapped value that is not a VtoPattern throws ClassCastException, and that error
            // goes to the error consumer.
            Function castFunction = Functions.castFunction(VtoPattern.class);
            // toList delivers nothing until all items succeed, so one failure anywhere sends only
            // the error and no partial list.
            Single single = new ObservableMap<>(mapped, castFunction).toList().observeOn(AndroidSchedulers.mainThread());
            PaletteResultConsumer successConsumer = new PaletteResultConsumer(callback, 10);
            PaletteResultConsumer errorConsumer = new PaletteResultConsumer(callback, 11);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
            single.subscribeWith(observer);
            ApplyEffectUtility.addObserverDisposable(observer);
        }
    }

    public static final class PaletteMajor extends VtoPalette {

        public final SkuInfo skuInfo;

        /**
         * skuInfo is checked before super, so the base never sees a null SKU, and this field holds
         * the same object the palette's guid, name, thumbnail and colors came from.
         */
        public PaletteMajor(ProductInfo productInfo, SkuInfo skuInfo) {
            super(Objects.requireNonNull(productInfo), Objects.requireNonNull(skuInfo));
            this.skuInfo = skuInfo;
        }


        @Override
        public final void getPatterns(final Callback<VtoPattern> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Log.log(3, "VtoPalette$PaletteMajor", "[getPatterns] start");

            // Same pipeline as SubPalette.getPatterns, except that the callable and mapper receive
            // this whole-SKU palette instead of a sub-item palette.
            PaletteCallable itemsCallable = new PaletteCallable(this, 10);
            ObservableSubscribeOn source = (ObservableSubscribeOn) new io.reactivex.internal.operators.observable.ObservableFromCallable<>(itemsCallable).subscribeOn(Schedulers.io());
            Function itemsFunction = Functions.identity();
            io.reactivex.internal.operators.observable.ObservableFlattenIterable flattened = new io.reactivex.internal.operators.observable.ObservableFlattenIterable<>(source,
                    itemsFunction);
            PalettePatternMapper mapper = new PalettePatternMapper(this, 7);
            ObservableMap mapped = new ObservableMap<>(flattened, mapper);
            Function castFunction = Functions.castFunction(VtoPattern.class);
            Single single = new ObservableMap<>(mapped, castFunction).toList().observeOn(AndroidSchedulers.mainThread());
            PaletteResultConsumer successConsumer = new PaletteResultConsumer(callback, 8);
            PaletteResultConsumer errorConsumer = new PaletteResultConsumer(callback, 9);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
            // Subscribing starts the io work. The observer is then registered as a Disposable with
            // ApplyEffectUtility.addObserverDisposable.
            single.subscribeWith(observer);
            ApplyEffectUtility.addObserverDisposable(observer);
        }
    }
}
