/*
 * Bundles many small RxJava callbacks in one class, with kind picking the behavior inside each of
 * the three interfaces. accept fills a map keyed by GUID, apply converts, fetches or logs
 * depending on the case, and test filters feature types or strings. Several apply cases build
 * pipelines that create new instances with other kinds, such as case 14 collecting with kind 18
 * and case 17 validating with kind 1, so renumbering a case changes every pipeline that uses it.
 * Apart from the map passed to accept, nothing is mutated; kind is the only field.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.InternalErrorRetriever;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPalette;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSet;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetItem;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ProductGuidResponse;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ResourceListResponse;
import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuResult;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.renvivel.perfectlib.ph.utility.networkcache.SkuCollectionFetcher;
import com.renvivel.perfectlib.photo.template.EffectTemplateHelper;
import com.renvivel.perfectlib.photo.template.SkuSetLoader;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.renvivel.perfectlib.ymk.utility.Nulls;
import com.google.common.base.Optional;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.internal.operators.observable.ObservableCollectSingle;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleFlatMapIterableObservable;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

public final class MultiFunction implements Function, BiConsumer, Predicate {
    public final int kind;

    public MultiFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        Map map;
        // Map collector for collectInto: kinds 6, 10 and 11 key a Sku2 by skuGUID, and kind 18
        // keys a SkuSet by skuSetId. A repeated key replaces the earlier value, so the last
        // emitted item with that GUID wins.
        switch (this.kind) {
            case 6: {
                Sku2 sku2 = (Sku2) obj2;
                map = (Map) obj;
                ImmutableSet immutableSet = ApplyEffectUtility.skinAndTeethModes;
                map.put(sku2.skuGUID, sku2);
                return;
            }
            case 10: {
                map = (Map) obj;
                Sku2 sku22 = (Sku2) obj2;
                ImmutableSet immutableSet = ApplyEffectUtility.skinAndTeethModes;
                map.put(sku22.skuGUID, sku22);
                return;
            }
            case 11: {
                Map map2 = (Map) obj;
                Sku2 sku23 = (Sku2) obj2;
                ImmutableSet immutableSet = ApplyEffectUtility.skinAndTeethModes;
                map2.put(sku23.skuGUID, sku23);
                return;
            }
            case 18: {
                SkuSet skuSet = (SkuSet) obj2;
                map = (Map) obj;
                ImmutableSet immutableSet = ApplyEffectUtility.skinAndTeethModes;
                map.put(skuSet.skuSetId, skuSet);
                return;
            }
            // The default maps SKU GUID to product GUID; a null product GUID throws
            // NullPointerException before the map is touched.
            default: {
                ProductGuidResponse.ProductGuidEntry productGuidEntry = (ProductGuidResponse.ProductGuidEntry) obj2;
                ImmutableSet immutableSet = ApplyEffectUtility.skinAndTeethModes;
                String skuGuid = productGuidEntry.getSkuGUID();
                String productGuid = productGuidEntry.getProductGUID();
                Objects.requireNonNull(productGuid);
                ((Map) obj).put(skuGuid, productGuid);
                return;
            }
        }
    }

    @Override
    public Object apply(Object input) {
        Function function;
        switch (this.kind) {
            // Turns pattern/SKU pairs into SKU/sub-item pairs in input order. The loading cache is
            // new for each call, so a palette GUID that appears in several pairs is loaded only
            // once per list but is never shared across calls.
            case 0: {
                LoadingCache<String, YMKPrimitiveData.Palette> cache = CacheBuilder.newBuilder().build(new PaletteCacheLoader());
                ImmutableList.Builder builder2 = new ImmutableList.Builder<>();
                for (Pair<PatternPalette, SkuInfo> pair : (List<Pair<PatternPalette, SkuInfo>>) input) {
                    YMKPrimitiveData.Palette palette = (YMKPrimitiveData.Palette) cache.getUnchecked(pair.first.paletteGuid);
                    PatternPalette first = pair.first;
                    ImmutableList colors = ImmutableList.copyOf(Lists.transform(EffectTemplateHelper.getColors(palette), new GetterFunction(21)));
                    String colorIndex = first.paletteColorIndex;
                    SubItemInfo.Builder infoBuilder = new SubItemInfo.Builder();
                    // The sub-item id combines palette GUID and color index, so two pairs with the
                    // same palette but different indices get distinct ids.
                    infoBuilder.setId(ApplyEffectUtility.buildSubPaletteKey(first.paletteGuid, colorIndex));
                    // Picks the palette colors named by the split color index; an empty list
                    // replaces a null selection so the sub-item never holds null colors.
                    infoBuilder.colors = Nulls.nullToEmptyList(SubItemInfo.selectByIndices(colors, (List) PatternPalette.splitList(colorIndex)));
                    SubItemInfo subItemInfo = new SubItemInfo(infoBuilder);
                    builder2.add(Pair.create((SkuInfo) pair.second, subItemInfo));
                }
                return builder2.build();
            }
            case 1: {
                ProductGuidResponse productGuidResponse = (ProductGuidResponse) input;
                ImmutableSet immutableSet = ApplyEffectUtility.skinAndTeethModes;
                List<ProductGuidResponse.ProductGuidEntry> products = productGuidResponse.getProducts();
                for (ProductGuidResponse.ProductGuidEntry productGuidEntry : products) {
                    // Every entry must carry a non-empty product GUID; the first one without it
                    // stops the whole list with IllegalArgumentException naming its SKU GUID.
                    if (!TextUtils.isEmpty(productGuidEntry.getProductGUID())) continue;
                    throw new IllegalArgumentException("Can't find product GUID for SKU GUID=" + productGuidEntry.getSkuGUID());
                }
                // Priority 3 is Android's DEBUG level.
                Log.println(3, "ApplyEffectUtility", "[handleNoProductIdSettings] products=" + Iterables.toString((Iterable) products));
                return products;
            }
            case 2:
                return (Iterable) ((SkuResult) input).getOrThrow();
            case 3:
                // Converts a caught error through InternalErrorRetriever and re-emits it as a
                // failed Single, so the stream still ends in error.
                return Single.error(InternalErrorRetriever.retrieve((Throwable) input));
            case 4: {
                ImmutableSet immutableSet = ApplyEffectUtility.skinAndTeethModes;
                // Only the first metadata is wrapped. An empty list throws
                // IndexOutOfBoundsException, and a null first element throws NullPointerException
                // from Optional.of.
                return Optional.of((MakeupLookMetadata) ((List) input).get(0));
            }
            case 5:
                return (Sku) MoreFutures.getUnchecked((Future) input);
            case 7: {
                SkuResponse.SkuPayload skuPayload = (SkuResponse.SkuPayload) input;
                ImmutableSet immutableSet = ApplyEffectUtility.skinAndTeethModes;
                return Observable.fromIterable(skuPayload.getItems());
            }
            case 8: {
                SkuResponse.SkuItemRef skuItemRef = (SkuResponse.SkuItemRef) input;
                ImmutableSet immutableSet = ApplyEffectUtility.skinAndTeethModes;
                return skuItemRef.skuGuid;
            }
            case 9: {
                RequestTask.Response response = (RequestTask.Response) input;
                ImmutableSet immutableSet = ApplyEffectUtility.skinAndTeethModes;
                // Collections2.transform returns a lazy view, so MakeupFunction(20) runs again on
                // every iteration of the returned collection rather than once.
                return Collections2.transform(((ResourceListResponse) response.getResult()).getResult(), new MakeupFunction(20));
            }
            case 12: {
                Collection collection = (Collection) input;
                ImmutableSet immutableSet = ApplyEffectUtility.skinAndTeethModes;
                return collection;
            }
            case 13:
                return SkuSetUnit.stripSkuSuffix((String) input);
            case 14: {
                List list2 = (List) input;
                ImmutableSet immutableSet = ApplyEffectUtility.skinAndTeethModes;
                function = Functions.identity();
                // Loads the SKU sets on the io scheduler and flattens the loaded iterable. Every
                // set is then collected into a ConcurrentHashMap keyed by skuSetId through kind 18
                // of this class.
                SkuSetLoader loader = new SkuSetLoader(list2, 0);
                Single loaded = new SingleFromCallable<>(loader)
                        .subscribeOn(Schedulers.io());
                ObservableCollectSingle collected = (ObservableCollectSingle) new SingleFlatMapIterableObservable<>(loaded, function).collectInto(
                        new ConcurrentHashMap<>(), new MultiFunction(18));
                LookSyncFunction lookSyncFunction = new LookSyncFunction(list2, 0);
                // Once the map is complete, LookSyncFunction receives it together with the
                // original list, so it sees all sets at once rather than one by one.
                return new SingleFlatMap<>(collected, lookSyncFunction);
            }
            case 15: {
                SkuSet skuSet = (SkuSet) input;
                ImmutableSet immutableSet = ApplyEffectUtility.skinAndTeethModes;
                // Emits each stored item of the set from the database query; a set with no items
                // completes without emitting.
                return Observable.fromIterable(EffectTemplateHelper.SkuSetDbWriter.queryItems(skuSet.skuSetId));
            }
            case 16:
                return ((SkuSetItem) input).skuGuid;
            case 17: {
                List list3 = (List) input;
                ImmutableSet immutableSet = ApplyEffectUtility.skinAndTeethModes;
                // Fetches the SKU collection and validates every product GUID via kind 1. The
                // validated list is then flattened into one emission per entry, and a validation
                // failure ends the stream with that error.
                Single single = new SkuCollectionFetcher(list3).fetch();
                MultiFunction multiFunction = new MultiFunction(1);
                SingleMap mapped = new SingleMap<>(single, multiFunction);
                function = Functions.identity();
                return new SingleFlatMapIterableObservable<>(mapped, function);
            }
            case 20:
                return (MakeupLookMetadata) ((List) input).get(0);
            case 21:
                // The error is logged and replaced by an empty Completable, so the surrounding
                // chain completes normally instead of failing.
                Log.e("CacheStrategyContentUpdater", "[updateCacheFirstThenUpdateContent] failed.", (Throwable) input);
                return CompletableEmpty.INSTANCE;
            case 22: {
                Throwable throwable = (Throwable) input;
                // A FileNotFoundException is logged at debug level with its message appended; any
                // other failure is logged as an error with its stack trace. Either way the error
                // is swallowed.
                if (throwable instanceof FileNotFoundException) {
                    Log.d("ContentPreloader", "[preloadSku] error, please check json files format and void empty(null) item." + throwable);
                } else {
                    Log.e("ContentPreloader", "[preloadSku] error, please check json files format and void empty(null) item", throwable);
                }
                return CompletableEmpty.INSTANCE;
            }
            case 23:
                // Arrays.asList gives a fixed-size view backed by the array, so later writes to
                // the array show through.
                return (Iterable) Arrays.asList((String[]) input);
            case 24: {
                Throwable throwable = (Throwable) input;
                // Same handling as the SKU preload: the error is logged by type and swallowed.
                if (throwable instanceof FileNotFoundException) {
                    Log.d("ContentPreloader", "[preloadSkuSet] error, please check json files format and void empty(null) item." + throwable);
                } else {
                    Log.e("ContentPreloader", "[preloadSkuSet] error, please check json files format and void empty(null) item", throwable);
                }
                return CompletableEmpty.INSTANCE;
            }
            case 25: {
                Throwable throwable = (Throwable) input;
                // Same handling as the SKU preload: the error is logged by type and swallowed.
                if (throwable instanceof FileNotFoundException) {
                    Log.d("ContentPreloader", "[preloadLook] error, please check json files format and void empty(null) item." + throwable);
                } else {
                    Log.e("ContentPreloader", "[preloadLook] error, please check json files format and void empty(null) item", throwable);
                }
                return CompletableEmpty.INSTANCE;
            }
            case 27:
                return ((SkuBeautyMode.FeatureType) input).toString();
            default:
                // The default returns the last path segment; for example, "/data/looks/a.zip"
                // gives "a.zip".
                return new File((String) input).getName();
        }
    }

    @Override
    public boolean test(Object input) {
        switch (this.kind) {
            case 26:
                // Kind 26 keeps every feature type except UNDEFINED. The default keeps only
                // non-null, non-empty strings, since TextUtils.isEmpty treats null as empty.
                return (SkuBeautyMode.FeatureType) input != SkuBeautyMode.FeatureType.UNDEFINED;
            default:
                return !TextUtils.isEmpty((String) input);
        }
    }
}
