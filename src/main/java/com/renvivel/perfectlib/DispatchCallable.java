/*
 * Packs many unrelated jobs into one Callable: the constructor stores an untyped target and an int
 * mode, and call() switches on the mode, casts target to the type that branch expects, and runs
 * the job. Some branches compute a value at once, such as a database query, an intensity map, a
 * reader or a cache row. Others only assemble an RxJava Single, Completable or Observable that
 * does nothing until the caller subscribes. Modes 14 and 19 start their work themselves by
 * subscribing inside call(). A target that does not match its mode fails with ClassCastException
 * at the cast, and any mode outside 0 to 21 falls to the default branch, which expects a Sku2.
 */
package com.renvivel.perfectlib;

import io.reactivex.Single;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Pair;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.rx.ErrorConsumers;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.core.BaseVenus;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.preferences.JewelryLookHandlerPreferences;
import com.renvivel.perfectlib.hc.preferences.NailLookHandlerPreferences;
import com.renvivel.perfectlib.internal.FramebufferRendererImpl;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.makeupcam.camera.LiveMakeupCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.cachestrategy.CacheStrategyDao;
import com.renvivel.perfectlib.ph.database.ymk.generictag.GenericTagGroupDao;
import com.renvivel.perfectlib.ph.database.ymk.look.LookInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPaletteInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuDao;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.faceattribute.FaceAttributeRequests;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.makeup.MakeupFilterRequests;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.MakeupPreferences;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.google.common.base.Joiner;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.io.Closeables;
import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.observable.ObservableIgnoreElementsCompletable;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.logging.Level;

/**
 * Runs one of several background tasks, selected by {@code mode}.
 */
public final class DispatchCallable implements Callable
{

    /**
     * Selects the branch of call(): each value from 0 to 21 has its own case, and any other value
     * runs the default Sku2 caching branch.
     */
    public final int mode;
    /**
     * Its required type depends on mode and is checked only by the casts inside call(), so a wrong
     * pairing is not caught at construction.
     */
    public final Object target;

    public DispatchCallable(Object target, int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    /**
     * The checked exceptions come from the reflective lookup and invoke in mode 7 and from opening
     * the file in mode 15; the other modes throw only unchecked exceptions.
     */
    @Override
    public Object call() throws FileNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {

        switch (mode)
        {
            case 0:
            {
                return runAccessoryApply();
            }
            case 1:
            {
                // currentEffect is cleared before applyAllEffects is called, so the render runs
                // without a current effect set.
                AccessoryVtoApplierImpl applier = (AccessoryVtoApplierImpl) this.target;
                applier.currentEffect = null;
                Bitmap renderOutput = (Bitmap) MoreFutures.getUnchecked(applier.applyAllEffects());
                // The bitmap read from the future may be null; fromNullable turns that into
                // Optional.absent() instead of a null result.
                return Optional.fromNullable(renderOutput);
            }
            case 2:
            {
                String lookListJson = JewelryLookHandlerPreferences.getJewelryLookList();
                // The stored JSON is parsed into a List with the type token from
                // JewelryLookHandler$1.
                List lookList = (List) GsonHelper.stringGson.fromJson(lookListJson, new JewelryLookHandler$1().getType());
                // A parsed list is mapped into an immutable list; if parsing yields null, the
                // guids of all JEWELRY-type looks are read from the database instead.
                return lookList != null ? FluentIterable.from(lookList).transform(new TransformFunction(27)).toList()
                        : LookInfoDao.listGuidsByType(YMKDatabase.getReadableDatabase(), com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2.LookType2.JEWELRY.label);
            }
            case 3:
            {
                MakeupCamInternal target = (MakeupCamInternal) this.target;
                ImmutableMap.Builder builder = new ImmutableMap.Builder();
                // Only effects enabled in the live settings get an entry, keyed by the effect in
                // enum order. Unlike mode 4, an entry is kept even when its valid intensity is 0.
                for (ReshapeEffect effect : ReshapeEffect.values())
                {
                    BeautyMode beautyMode = effect.beautyMode;
                    if (target.liveSettingCtrl.isEnabled(beautyMode))
                    {
                        int intensity = target.liveSettingCtrl.getIntensity(beautyMode);
                        builder.put(effect, effect.getValidIntensity(intensity));
                    }
                }
                return builder.build();
            }
            case 5:
            {
                String lookListJson = NailLookHandlerPreferences.getNailLookList();
                List lookList = (List) GsonHelper.stringGson.fromJson(lookListJson, new NailLookHandler$1().getType());
                // Same flow as mode 2 but for nail looks: a parsed list goes through
                // GetterFunction(3), and a null parse falls back to NAIL-type look guids from the
                // database.
                return lookList != null ? FluentIterable.from(lookList).transform(new GetterFunction(3)).toList()
                        : LookInfoDao.listGuidsByType(YMKDatabase.getReadableDatabase(), com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2.LookType2.NAIL.label);
            }
            case 4:
            {
                // Here target is the LiveSettingCtrl itself rather than a MakeupCamInternal that
                // holds one.
                ImmutableList.Builder list = new ImmutableList.Builder();
                for (ReshapeEffect effect : ReshapeEffect.values())
                {
                    BeautyMode beautyMode = effect.beautyMode;
                    if (((LiveSettingCtrl) this.target).isEnabled(beautyMode))
                    {
                        int intensity = ((LiveSettingCtrl) this.target).getIntensity(beautyMode);
                        int validIntensity = effect.getValidIntensity(intensity);
                        // An enabled effect whose valid intensity is 0 is left out, so the list
                        // holds only effects that change the image.
                        if (validIntensity != 0)
                        {
                            list.add(new ReshapeEffectId(effect, validIntensity));
                        }
                    }
                }
                return list.build();
            }
            case 6:
            {
                return ((NailVtoApplierImpl) this.target).applyEffects();
            }
            case 7:
            {
                Class[] parameterTypes = {int.class, Future.class};
                // The static cleanUp(int, Future) is looked up with getDeclaredMethod, which also
                // finds non-public methods, and is called with a null receiver. If the size
                // preference is unset, getInt returns its default of Integer.MAX_VALUE.
                // NoSuchMethodException means the method is absent; InvocationTargetException
                // wraps anything cleanUp throws.
                return (Completable) CacheCleaner.class.getDeclaredMethod("cleanUp", parameterTypes)
                        .invoke(null, MakeupPreferences.getInstance()
                                .getInt("MAX_CACHE_SIZE_IN_MB", Integer.MAX_VALUE), (SettableFuture) this.target);
            }
            case 8:
            {
                SQLiteDatabase db = YMKDatabase.getReadableDatabase();
                String featureType = ((TagType) this.target).featureType;
                // A null database or feature type fails here with NullPointerException, before the
                // DAO query runs.
                Objects.requireNonNull(db);
                Objects.requireNonNull(featureType);
                // Returns the tag groups whose "Type" column equals the target's featureType.
                return GenericTagGroupDao.instance.getByTextColumn(db, "Type", featureType);
            }
            case 9:
            {
                // The MakeupCam check comes before the PhotoMakeup check. Any other target type,
                // or makeup support switched off, reaches the IllegalArgumentException below.
                if (ModuleConfig.SUPPORT_MAKEUP)
                {
                    final ApplierTarget target = (ApplierTarget) this.target;
                    if (target instanceof MakeupCam)
                    {
                        return new VtoApplier.MakeupCamApplier((MakeupCam) target);
                    }
                    if (target instanceof PhotoMakeup)
                    {
                        return new VtoApplier.PhotoMakeupApplier((PhotoMakeup) target);
                    }
                }
                throw new IllegalArgumentException("Unknown instance of applier target.");
            }
            case 10:
            {
                ProductInfo productInfo = ((VtoPalette.PaletteMajor) this.target).productInfo;
                // Hair dye sub-items are built from both the product and the sku info; every other
                // beauty mode uses the sku info alone.
                if (productInfo.beautyMode == BeautyMode.HAIR_DYE)
                {
                    Iterable<SubItemInfo> subItemInfos = VtoDetail.PaletteMajor.createSubItemInfos(productInfo, ((VtoPalette.PaletteMajor) this.target).skuInfo);
                    return subItemInfos;
                }
                return SubItemInfo.getSubItems(((VtoPalette.PaletteMajor) this.target).skuInfo);
            }
            case 11:
            {
                List list2 = null;
                String skuGuid = ((VtoPalette.SubPalette) this.target).skuInfo.skuGuid;
                SubItemInfo subItem = ((VtoPalette.SubPalette) this.target).subItemInfo;
                final List<Integer> paletteColorIndexes = ApplyEffectUtility.extractPaletteColorIndexes(skuGuid,
                        subItem.id);
                // A null or empty index list yields an empty list without touching the pattern
                // table.
                if (MoreCollections.isNullOrEmpty(paletteColorIndexes))
                {
                    list2 = Collections.emptyList();
                }
                else
                {
                    String s;
                    // A single index of -1 becomes an empty filter string; any other list is
                    // joined with ", ", so [2, 5, 7] becomes "2, 5, 7".
                    if (paletteColorIndexes.size() == 1 && (Integer) paletteColorIndexes.get(0) == -1)
                    {
                        s = "";
                    }
                    else
                    {
                        s = Joiner.on(", ").join((Iterable<?>)paletteColorIndexes);
                    }
                    List<String> patternIds = PatternPaletteInfoDao.getPatternIds(YMKDatabase.getReadableDatabase(), skuGuid, s, false);
                    ImmutableList.Builder builder = new ImmutableList.Builder();
                    for (String patternId : patternIds)
                    {
                        YMKPrimitiveData.Pattern info = TemplateUtils.getPattern(patternId);
                        // A pattern id with no template pattern is logged and skipped, so the
                        // result can be shorter than patternIds.
                        if (info == null)
                        {
                            Log.d("VtoPalette$SubPalette", "[createPatternInfos] can not get pattern, ID=" + patternId);
                        }
                        else
                        {
                            builder.add(SubItemInfo.fromPattern(info));
                        }
                    }

                    list2 = builder.build();
                }

                return list2;
            }
            case 12:
            {
                return PatternPaletteInfoDao.getByPatternId(YMKDatabase.getReadableDatabase(),
                        ((VtoObject) ((VtoPattern.PatternMajor) this.target)).guid);
            }
            case 13:
            {
                ImmutableSet<BeautyMode> beautyModes = ApplyEffectUtility.skinAndTeethModes;
                // Returns target unchanged, cast to ConsumerSingleObserver; nothing else in this
                // branch affects the result.
                return
                        (ConsumerSingleObserver) this.target;
            }
            case 14:
            {
                ImmutableSet<BeautyMode> skinAndTeethModes = ApplyEffectUtility.skinAndTeethModes;
                // Copying into a new ArrayList means later changes to the caller's collection do
                // not reach the filter built from this list.
                ArrayList<Sku2> skuDataFilter = new ArrayList<>((Collection<Sku2>) this.target);
                final ImmutableList<String> skuSetIds = FluentIterable.from(skuDataFilter).transform(new GetterFunction(5)).toList();
                Log.println(3, "SkuCacheStrategyHelper", "[queryForCacheFirstThenUpdate] start::skuSetIds=" + skuSetIds);
                Observable skuSets = SkuSetUnit.batchSkuSetIds(skuSetIds);
                SkuRxFunctions skuSetMapper = new SkuRxFunctions(6);
                // Pipeline order: batch sku set ids, flatten each batch with SkuRxFunctions(6),
                // collect into one list, map it with SkuMetadataMapper over the ids, flatten
                // again, filter with VtoSettingMapper over the copied skus, then run
                // SkuRxFunctions(7) on each survivor as a Single.
                Single skuSetList = new io.reactivex.internal.operators.observable.ObservableFlattenIterable<>(skuSets,
                        skuSetMapper).toList();
                io.reactivex.internal.operators.single.SingleMap metadata = new io.reactivex.internal.operators.single.SingleMap<>(
                        skuSetList, new SkuMetadataMapper(1, skuSetIds));
                io.reactivex.internal.operators.single.SingleFlatMapIterableObservable flattened = new io.reactivex.internal.operators.single.SingleFlatMapIterableObservable<>(
                        metadata, Functions.identity());
                io.reactivex.internal.operators.observable.ObservableFilter settings = new io.reactivex.internal.operators.observable.ObservableFilter<>(
                        flattened, new VtoSettingMapper(skuDataFilter, 17));
                // With delayErrors set to false, the first failing inner Single ends the whole
                // merge with that error.
                io.reactivex.internal.operators.observable.ObservableFlatMapSingle merged = new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(
                        settings, new SkuRxFunctions(7), false);
                ObservableIgnoreElementsCompletable completion = new ObservableIgnoreElementsCompletable<>(merged);
                // The work is subscribed on the io scheduler. The doFinally action runs after
                // completion, error or disposal, and ModuleCleanupAction(3) runs only on disposal.
                Completable completable = new io.reactivex.internal.operators.completable.CompletableDoFinally(
                        completion, new ModuleCleanupAction(26))
                        .subscribeOn(Schedulers.io())
                        .doOnDispose(new ModuleCleanupAction(3));
                ModuleCleanupAction onComplete = new ModuleCleanupAction(4);
                CallbackCompletableObserver observer = new CallbackCompletableObserver(new LogAndEventConsumer(7), onComplete);
                // Subscribing here starts the work at once; the observer returned is a Disposable,
                // so the caller can cancel the pipeline with it.
                completable.subscribeWith(observer);
                return observer;
            }
            case 15:
            {
                FileReader reader = null;
                try
                {
                    reader = new FileReader((File) this.target);
                    // The caller owns the returned reader and must close it; closing the
                    // BufferedReader also closes the FileReader.
                    return new BufferedReader(reader);
                }
                catch (Throwable t)
                {
                    // If the FileReader was opened but wrapping it failed, it is closed here so
                    // the file handle is not left open, and a failure to close is only logged.
                    if (reader != null)
                    {
                        try
                        {
                            reader.close();
                        }
                        catch (IOException e)
                        {
                            java.util.logging.Logger.getLogger(Closeables.class.getName()).log(Level.WARNING, "IOException thrown while closing Closeable.", e);
                        }
                    }
                    // Rethrows the original error. Precise rethrow lets a Throwable pass here
                    // while call() still declares only FileNotFoundException among the I/O
                    // exceptions.
                    throw t;
                }
            }
            case 16:
            {
                int initValue = FaceAttributeAnalyzer.INIT_TOKEN;
                FaceAttributeAnalyzer analyzer = (FaceAttributeAnalyzer) this.target;
                Log.println(3, "FaceAttributeAnalyzer", "[queryCustomFeatures] start");
                // SingleDefer builds the face attribute request only when the returned Single is
                // subscribed, so calling this mode sends nothing.
                io.reactivex.internal.operators.single.SingleDefer request = FaceAttributeRequests.createFaceAttributeRequest();
                IndexSwitchFactory mapper = new IndexSwitchFactory(analyzer);
                io.reactivex.Single mapped = new io.reactivex.internal.operators.single.SingleMap<>(
                        request, mapper).doOnSuccess(new FaceAttributeQueryConsumer(analyzer, 0));
                FaceAttributeQueryConsumer handler = new FaceAttributeQueryConsumer(analyzer, 1);
                return new io.reactivex.internal.operators.single.SingleDoOnError<>(mapped, handler);
            }
            case 17:
            {
                AccessoryCamWrapper wrapper = (AccessoryCamWrapper) this.target;
                FramebufferRendererImpl renderer = new FramebufferRendererImpl();
                // The MakeupCam is built on the renderer's inner renderer, and that renderer's
                // callback is assigned only after construction.
                final MakeupCam makeupCam = new MakeupCam(renderer.renderer, new TaskResultConsumer(renderer, 9),
                        false, wrapper);
                renderer.renderer.callback = new CaseDispatcher(renderer, 16);
                // Both objects are returned so the caller keeps the renderer alive together with
                // the camera that draws into it.
                return Pair.create(makeupCam, renderer);
            }
            case 18:
            {
                Log.println(3, "MakeupCam", "[queryCustomFeatures] start");
                io.reactivex.internal.operators.single.SingleDefer request = MakeupFilterRequests.createMakeupRequest();
                // Same shape as mode 16 but for the makeup filter request: nothing is sent until
                // subscription, and both consumers are keyed on the BaseVenus target.
                IndexSwitchFactory mapper = new IndexSwitchFactory(3);
                BaseVenus venus = (BaseVenus) this.target;
                io.reactivex.Single mapped = new io.reactivex.internal.operators.single.SingleMap<>(
                        request, mapper).doOnSuccess(new CustomFeaturesConsumer(venus, 0));
                CustomFeaturesConsumer handler = new CustomFeaturesConsumer(venus, 1);
                return new io.reactivex.internal.operators.single.SingleDoOnError<>(mapped, handler);
            }
            case 19:
            {
                MakeupCam target = (MakeupCam) this.target;
                // Teardown must run on the main thread. The applier is removed first, then the
                // sensor listener is dropped, then background work is scheduled, then onDestroyed
                // runs.
                Threads.assertMainThread();
                target.removeApplier();
                LiveMakeupCtrl liveMakeupCtrl = target.liveCam.getLiveMakeupCtrl();
                try
                {
                    liveMakeupCtrl.sensorManager.unregisterListener(liveMakeupCtrl);
                }
                catch (Exception e)
                {
                    Log.e("LiveMakeupCtrl", "onPause", e);
                }
                // Fire-and-forget on the io scheduler, with errors sent to the shared error
                // consumer. onDestroyed below runs right away, not after this action finishes.
                new io.reactivex.internal.operators.completable.CompletableFromAction(new CallbackDispatchAction(target, 9))
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                new CallbackCompletableObserver(ErrorConsumers.errorConsumer, Functions.EMPTY_ACTION));
                target.onDestroyed();
                return "MakeupCam";
            }
            case 20:
            {
                // The sku query runs during call(); only the server sync below waits for a
                // subscription.
                List<Sku> skus = SkuDao.getSkusByType(YMKDatabase.getReadableDatabase(), SkuBeautyMode.FeatureType.SKIN_TONE.toString(), com.renvivel.perfectlib.ymk.model.ItemSubType.NONE);
                // Splits the skus into chunks of 30, so 65 skus give batches of 30, 30 and 5.
                io.reactivex.Observable batches = Observable.fromIterable(Lists.partition(skus, 30));
                RecommendationHandler.SyncServerCallback syncServerCallback = (RecommendationHandler.SyncServerCallback) this.target;

                // Each batch becomes a Completable through ChainedFunction, which also gets the
                // full sku list. The batches are merged without delaying errors, so the first
                // failure ends the result.
                return new io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable<>(batches,
                        new ChainedFunction(14, syncServerCallback, skus), false);
            }
            case 21:
            {
                Sku sku = ((Sku) this.target);
                List<CacheStrategyDao.CacheStrategyRow> rows = CacheStrategyDao.getRows("Guid=?", new String[] {sku.getSkuGuid()});

                Optional optional;
                // Only the first matching row is used; any row at all, whatever its state, counts
                // as already cached.
                if (!rows.isEmpty())
                {
                    optional = Optional.of(rows.get(0));
                }
                else
                {
                    optional = Optional.absent();
                }

                Optional<CacheStrategyDao.CacheStrategyRow> cachedRow = optional;

                if (cachedRow.isPresent())
                {
                    // TRUE means a cache entry already existed and nothing was written.
                    return Boolean.TRUE;
                }
                // A new DOWNLOADING row with an empty payload is recorded, and FALSE tells the
                // caller this sku was not cached before.
                CacheStrategyDao.addOrUpdate(new CacheStrategyDao.CacheStrategyRow(sku.getSkuGuid(),
                        CacheStrategyDao.CacheType.SKU, "", CacheStrategyDao.CacheStrategyState.DOWNLOADING));
                return Boolean.FALSE;
            }
            default:
            {
                Sku2 sku = ((Sku2) this.target);
                // Records the sku as DOWNLOADING with its Gson JSON as the payload, then returns
                // the same sku so the caller can chain on it.
                CacheStrategyDao.addOrUpdate(new CacheStrategyDao.CacheStrategyRow(sku.skuGUID,
                        CacheStrategyDao.CacheType.SKU, GsonHelper.stringGson.toJson(sku), CacheStrategyDao.CacheStrategyState.DOWNLOADING));
                return sku;
            }
        }
     }

    /**
     * Mode 0: casts target to AccessoryApplierTarget and returns the applier that
     * AccessoryVtoApplier.forTarget builds for it.
     */
    private Object runAccessoryApply()
    {
        return AccessoryVtoApplier.forTarget((AccessoryApplierTarget) target);
    }
}
