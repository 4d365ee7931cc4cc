/*
 * Describes the virtual try-on detail of one product SKU and reports its wearing styles, palettes
 * and patterns through a VtoObject.Callback instead of returning them. Each subclass chooses its
 * own path for each request. Some requests post a runnable through PfCommons.post. Others build an
 * RxJava chain that does database or template work on the io scheduler, delivers the result on the
 * Android main thread, and hands its observer to ApplyEffectUtility.addObserverDisposable.
 * PaletteMajor.createSubItemInfos turns the SKU's shape or pattern links into sub items and must
 * run on a worker thread. DEFAULT carries null productInfo and skuInfo.
 */
package com.renvivel.perfectlib;

import io.reactivex.Observable;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.PfCommons;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.photo.template.LipShape;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ph.database.ymk.palette.PaletteShapeInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPaletteInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.shape.ShapeDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemOnly;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The package-private no-argument constructor is the only way to get null productInfo and skuInfo.
 * Every public construction path has both fields checked for null.
 */
@Keep
@KeepPublicClassMembers
public abstract class VtoDetail {
    /** Read by the SDK's helpers only to load the class (and its subclasses); the value is unused. */
    public static final int TYPE = 0;
    public static final int TYPE_ID = TYPE;

    /**
     * Built through the no-argument constructor, so both fields are null. Unlike the subclasses,
     * none of its methods checks the callback for null. Each one posts a runnable that holds the
     * callback rather than calling it inline.
     */
    public static final VtoDetail DEFAULT = new VtoDetail() {
        @Override
        public final void getWearingStyles(VtoObject.Callback<VtoWearingStyle> callback) {
            PfCommons.post(new EmptyListCallbackRunnable(callback, 1));
        }

        @Override
        public final void getPalettes(VtoObject.Callback<VtoPalette> callback) {
            PfCommons.post(new EmptyListCallbackRunnable(callback, 2));
        }

        @Override
        public final void getPatterns(VtoObject.Callback<VtoPattern> callback) {
            PfCommons.post(new EmptyListCallbackRunnable(callback, 0));
        }
    };
    /**
     * Null only on instances made by the package-private constructor, such as DEFAULT.
     */
    public final ProductInfo productInfo;
    public final SkuInfo skuInfo;

    VtoDetail() {
        this.productInfo = null;
        this.skuInfo = null;
    }

    /**
     * Throws NullPointerException if either argument is null, so subclasses built through here
     * always hold both values.
     */
    public VtoDetail(ProductInfo productInfo, SkuInfo skuInfo) {
        Objects.requireNonNull(productInfo);
        Objects.requireNonNull(skuInfo);
        this.productInfo = productInfo;
        this.skuInfo = skuInfo;
    }

    /**
     * Results arrive through callback.onSuccess or onFailure, not as a return value. Every
     * subclass shown here rejects a null callback with NullPointerException.
     */
    public abstract void getWearingStyles(VtoObject.Callback<VtoWearingStyle> callback);

    public abstract void getPalettes(VtoObject.Callback<VtoPalette> callback);

    public abstract void getPatterns(VtoObject.Callback<VtoPattern> callback);

    public static final class PaletteMajor extends VtoDetail {
        /**
         * Must be called off the main thread; Threads.assertWorkerThread guards this. A lipstick
         * SKU with at least one shape link returns items built only from its shapes. Every other
         * SKU uses its pattern links. Example: a lipstick SKU with shapes "x" (not in the
         * database) and "shape_lipstick_original" (also absent) yields one item, built from a
         * synthetic LipShape. A lipstick SKU with no shape links falls through to the pattern loop
         * below.
         */
        public static List createSubItemInfos(ProductInfo productInfo, SkuInfo skuInfo) {
            Threads.assertWorkerThread();

            final SQLiteDatabase db = YMKDatabase.getReadableDatabase();
            final List<String> shapeGuids = PaletteShapeInfoDao.getShapeGuids(db, skuInfo.guid);
            // Queried before the branch because the hair-dye check further down tests whether this
            // list is empty.
            final List<String> patternIds = PatternPaletteInfoDao.getPatternIds(db, skuInfo.guid, null, false);
            final ImmutableList.Builder<SubItemInfo> builder = new ImmutableList.Builder<>();

            if (productInfo.beautyMode == BeautyMode.LIP_STICK && !shapeGuids.isEmpty()) {
                for (final String shapeId : shapeGuids) {
                    final SubItemInfo subInfo;
                    final LipShape shapeTemplate = ShapeDao.getShapeTemplate(db, shapeId);
                    // A missing shape is tolerated only for the fixed original-shape ID, which
                    // gets a LipShape with empty strings. Any other missing ID is logged and left
                    // out, so the result can be shorter than shapeGuids.
                    if (shapeTemplate == null) {
                        // shape_lipstick_original can't be found in the database, so create one
                        if (shapeId.equals("shape_lipstick_original")) {
                            subInfo = SubItemInfo.fromTemplatePattern(new LipShape(shapeId, "", ""));
                        } else {
                            Log.d("VtoDetail$PaletteMajor", "[createPatternInfos] can not get shape, ID=" + shapeId);
                            continue;
                        }
                    } else {
                        subInfo = SubItemInfo.fromTemplatePattern(shapeTemplate);
                    }
                    // Reached only when subInfo was assigned, because the missing-shape branch
                    // continues past this line.
                    builder.add(subInfo);
                }

                return builder.build();
            }

            for (final String patternId : patternIds) {
                // Pattern IDs with no template are logged and dropped. So are patterns that
                // SubItemInfo.shouldSkipPattern rejects for this product's beauty mode and the
                // pattern's texture-supported mode.
                final YMKPrimitiveData.Pattern pattern = TemplateUtils.getPattern(patternId);
                if (pattern == null) {
                    Log.d("VtoDetail$PaletteMajor", "[createPatternInfos] can not get pattern, ID=" + patternId);
                    continue;
                }

                if (!SubItemInfo.shouldSkipPattern(productInfo.beautyMode, pattern.getTextureSupportedMode())) {
                    builder.add(SubItemInfo.fromPattern(pattern));
                } else {
                    Log.d("VtoDetail$PaletteMajor", "[createPatternInfos] unsupported 2D pattern, ID=" + patternId);
                }
            }

            // Hair dye without patterns gets a full color item
            if (productInfo.beautyMode == BeautyMode.HAIR_DYE && patternIds.isEmpty()) {
                // Keyed on patternIds being empty, not on the builder being empty. A hair-dye SKU
                // whose pattern IDs all fail lookup therefore returns an empty list, not this
                // single full-color item.
                final SubItemInfo.Builder fullColorBuilder = new SubItemInfo.Builder();
                fullColorBuilder.setId("hairdye_pattern_one_color_full");
                fullColorBuilder.name = Strings.nullToEmpty("");
                fullColorBuilder.thumbnail = Strings.nullToEmpty("");

                // The item carries a fixed ID with an empty name and thumbnail, and is the only
                // entry added in this case.
                builder.add(new SubItemInfo(fullColorBuilder));
            }
            return builder.build();
        }

        public PaletteMajor(ProductInfo productInfo, SkuInfo skuInfo) {
            super(productInfo, skuInfo);
        }

        @Override
        public final void getWearingStyles(VtoObject.Callback<VtoWearingStyle> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Log.log(3, "VtoDetail$PaletteMajor", "[getWearingStyles] start");

            // Does no database work for wearing styles; it only posts a runnable carrying the
            // callback.
            PfCommons.post(new EmptyListCallbackRunnable(callback, 3));
        }

        @Override
        public final void getPalettes(VtoObject.Callback<VtoPalette> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Log.log(3, "VtoDetail$PaletteMajor", "[getPalettes] start");

            // SingleDefer calls the callable only on subscription. subscribeOn(io) therefore runs
            // that work on an io thread, and observeOn(mainThread) moves both consumers to the
            // Android main thread. The ConsumerSingleObserver is a Disposable, and the same
            // instance is passed to ApplyEffectUtility.addObserverDisposable after the chain
            // starts.
            PaletteMajorCallable palettesCallable = new PaletteMajorCallable(this, 0);
            Single single = new io.reactivex.internal.operators.single.SingleDefer<>(palettesCallable)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            PaletteResultConsumer successConsumer = new PaletteResultConsumer(callback, 0);
            PaletteResultConsumer errorConsumer = new PaletteResultConsumer(callback, 1);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
            // Subscribing is what starts the work. Nothing in the chain runs before this call.
            single.subscribeWith(observer);
            ApplyEffectUtility.addObserverDisposable(observer);
        }

        @Override
        public final void getPatterns(final VtoObject.Callback<VtoPattern> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Log.log(3, "VtoDetail$PaletteMajor", "[getPatterns] start");

            // Loads the sub items off the main thread, emits them one by one and maps each to a pattern
            PaletteMajorCallable subItemsCallable = new PaletteMajorCallable(this, 1);
            // The callable's result is treated as an Iterable and flattened by the identity
            // function, so each sub item is emitted on its own. VtoPatternMapper then converts
            // each one on the io thread, because observeOn comes only after toList. Example: three
            // sub items cause three mapper calls and one list of three delivered on the main
            // thread. Zero items give an empty list through the success consumer.
            Observable source = new io.reactivex.internal.operators.observable.ObservableFromCallable<>(subItemsCallable).subscribeOn(Schedulers.io());
            Function itemsFunction = Functions.identity();
            io.reactivex.internal.operators.observable.ObservableFlattenIterable flattened = new io.reactivex.internal.operators.observable.ObservableFlattenIterable<>(source,
                    itemsFunction);
            VtoPatternMapper mapper = new VtoPatternMapper(this, 0);
            // toList emits only after every item maps. An exception in the callable or in any
            // mapping goes to the error consumer, and no partial list is delivered.
            Single single = new ObservableMap<>(flattened, mapper).toList().observeOn(AndroidSchedulers.mainThread());
            PaletteResultConsumer successConsumer = new PaletteResultConsumer(callback, 2);
            PaletteResultConsumer errorConsumer = new PaletteResultConsumer(callback, 3);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
            single.subscribeWith(observer);
            ApplyEffectUtility.addObserverDisposable(observer);
        }
    }

    public static final class PatternMajor extends VtoDetail {
        public PatternMajor(ProductInfo productInfo, SkuInfo skuInfo) {
            super(productInfo, skuInfo);
        }

        @Override
        public final void getWearingStyles(VtoObject.Callback<VtoWearingStyle> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Log.log(3, "VtoDetailPatternMajor", "[getWearingStyles] start");

            PfCommons.post(new EmptyListCallbackRunnable(callback, 6));
        }

        @Override
        public final void getPalettes(VtoObject.Callback<VtoPalette> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            final SkuInfo skuInfo = this.skuInfo;
            // Null only on an instance made by the package-private constructor. The check fails
            // fast before the beauty-mode read below.
            Objects.requireNonNull(skuInfo, "skuInfo can't be null");
            Log.log(3, "VtoDetailPatternMajor", "[getPalettes] start");

            // Tests the SKU's beauty mode, not the product's. Eye-contact SKUs get only a posted
            // runnable and no pattern lookup.
            if (skuInfo.beautyMode == BeautyMode.EYE_CONTACT) {
                PfCommons.post(new EmptyListCallbackRunnable(callback, 5));
            } else {
                // Other SKUs take their palettes from a pattern built on the whole SKU.
                new VtoPattern.PatternMajor(productInfo, skuInfo).getPalettes(callback);
            }
        }

        @Override
        public final void getPatterns(final VtoObject.Callback<VtoPattern> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Log.log(3, "VtoDetailPatternMajor", "[getPatterns] start");

            // The runnable receives both this detail and the callback, so its work and the
            // callback's invocation happen after posting rather than inside this call.
            PfCommons.post(new PatternMajorRunnable(5, this, callback));
        }
    }

    public static final class PatternEarringsOrNail extends VtoDetail {

        /**
         * Set once from the SKU item in the constructor, and never null after it succeeds.
         */
        public final SkuItemOnly.EarringsOrNailData extraData;

        public PatternEarringsOrNail(ProductInfo productInfo, SkuInfo skuInfo, SkuItemOnly skuItemOnly) {
            super(productInfo, skuInfo);
            // A null skuItemOnly throws NullPointerException here. A null extra data throws with
            // the SKU item's itemGuid in the message.
            SkuItemOnly.EarringsOrNailData extraData = skuItemOnly.getExtraData();
            Objects.requireNonNull(extraData, "extra data is null for SKU '" + skuItemOnly.itemGuid + "'");
            this.extraData = extraData;
        }

        @Override
        final public void getWearingStyles(final VtoObject.Callback<VtoWearingStyle> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Log.log(3, "VtoDetailPatternEarrings", "[getWearingStyles] start");
            // With no earringsOrNail data, the callback runs synchronously on the caller's thread.
            // The other branch delivers later on the main thread, so callers can see either
            // timing.
            if (extraData.earringsOrNail == null) {
                callback.onSuccess(Collections.<VtoWearingStyle>emptyList());
            } else {
                // Same deferred io-to-main-thread chain as PaletteMajor.getPalettes, but the
                // result is wearing styles computed by the earrings callable.
                EarringsPatternCallable wearingStylesCallable = new EarringsPatternCallable(this, 1);
                Single single = new io.reactivex.internal.operators.single.SingleDefer<>(wearingStylesCallable)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                PaletteResultConsumer successConsumer = new PaletteResultConsumer(callback, 6);
                PaletteResultConsumer errorConsumer = new PaletteResultConsumer(callback, 7);
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
                single.subscribeWith(observer);
                ApplyEffectUtility.addObserverDisposable(observer);
            }
        }

        @Override
        final public void getPalettes(final VtoObject.Callback<VtoPalette> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Log.log(3, "VtoDetailPatternEarrings", "[getPalettes] start");
            // Palettes are never looked up for this type; only a runnable carrying the callback is
            // posted.
            PfCommons.post(new EmptyListCallbackRunnable(callback, 4));
        }

        @Override
        public final void getPatterns(final VtoObject.Callback<VtoPattern> callback) {
            Objects.requireNonNull(callback, "callback can't be null");
            Log.log(3, "VtoDetailPatternEarrings", "[getPatterns] start");
            // An empty list is delivered inline when there is no earringsOrNail data, before any
            // callable is built or subscribed.
            if (extraData.earringsOrNail == null) {
                callback.onSuccess(Collections.<VtoPattern>emptyList());
            } else {
                EarringsPatternCallable patternsCallable = new EarringsPatternCallable(this, 0);
                Single single = new io.reactivex.internal.operators.single.SingleDefer<>(patternsCallable)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                PaletteResultConsumer successConsumer = new PaletteResultConsumer(callback, 4);
                PaletteResultConsumer errorConsumer = new PaletteResultConsumer(callback, 5);
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
                single.subscribeWith(observer);
                ApplyEffectUtility.addObserverDisposable(observer);
            }
        }
    }
}
