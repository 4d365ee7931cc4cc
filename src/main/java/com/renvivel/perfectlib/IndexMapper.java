/*
 * Bundles many small Rx callbacks into one class, chosen by kind. accept fills a map or a set,
 * test keeps only image download components, and the two-argument apply merges two maps. The
 * one-argument apply either unpacks a value (the first file of a list, a GUID or list from a pair,
 * or SkuResponse payloads) or builds a further Single or Observable stage for SKU sets, look sync
 * and background metadata. The class also feeds itself: kind 5 builds a chain that flattens server
 * responses with a kind 11 instance.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetItem;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse;
import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuManager;
import com.renvivel.perfectlib.photo.template.SkuSetLoader;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.google.common.base.Optional;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class IndexMapper implements BiConsumer, Predicate, BiFunction, Function,
        VtoApplier.FunStickerActionHintCallback {
    /**
     * Chooses what accept and the one-argument apply do; test, onTrigger and the two-argument
     * apply ignore it.
     */
    public final int kind;

    public IndexMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object object, Object object2) {
        // Kind 0 collects each ProductInfo into a map keyed by its skuGuid, so a later product
        // with the same skuGuid replaces the earlier one. Every other kind adds the String to a
        // HashSet, where duplicates collapse into one entry.
        switch (this.kind) {
            default: {
                ((HashSet)object).add((String)object2);
                return;
            }
            case 0: 
        }
        Map map = (Map)object;
        ProductInfo productInfo = (ProductInfo)object2;
        map.put(productInfo.skuGuid, productInfo);
    }

    @Override
    public void onTrigger(List list) {
    }

    @Override
    public boolean test(Object object) {
        // This is the same for every kind: only components whose type is IMAGE pass, and all other
        // download types are dropped.
        boolean bl = ((SkuDataForProtocol.DownloadComponent)object).getType() == SkuDataForProtocol.DownloadType.IMAGE;
        return bl;
    }

    @Override
    public Object apply(Object object) {
        // Kinds with no case of their own, such as 0 to 2 and 20, go to default and, like kind 4,
        // return the first File of the list. An empty list throws IndexOutOfBoundsException.
        switch (this.kind) {
            default: {
                return (File)((List)object).get(0);
            }
            case 3: {
                // The error is dropped and replaced by a Completable that completes at once, so
                // the failure is not passed on.
                Throwable throwable = (Throwable)object;
                return io.reactivex.internal.operators.completable.CompletableEmpty.INSTANCE;
            }
            case 4: {
                return (File)((List)object).get(0);
            }
            case 5: {
                // A true input goes straight to Single.just(TRUE). On false, the result is the
                // server SKU set chain below when SKUs are enabled, and Single.just(FALSE) when
                // they are not.
                Boolean result;
                if ((Boolean)object) {
                    result = Boolean.TRUE;
                } else {
                    if (SkuManager.isSkuEnabled()) {
                        // The chain fetches the SKU set IDs from the server, flat-maps them to
                        // responses, and flattens each response's payloads with kind 11. It then
                        // filters, collects to a list, maps that list, and runs the
                        // SelraTiaSkuResultHandler side effect on success.
                        io.reactivex.internal.operators.single.SingleDoFinally singleSkuSetIds = SkuSetUnit.getSkuSetIdListFromServer();
                        SkuRxFunctions skuRxFunctions = new SkuRxFunctions(13);
                        io.reactivex.internal.operators.mixed.SingleFlatMapObservable skuSetResponses = new io.reactivex.internal.operators.mixed.SingleFlatMapObservable<>(singleSkuSetIds,
                                skuRxFunctions);
                        IndexMapper payloadsMapper = new IndexMapper(11);
                        io.reactivex.internal.operators.observable.ObservableFlattenIterable payloads = new io.reactivex.internal.operators.observable.ObservableFlattenIterable<>(skuSetResponses,
                                payloadsMapper);
                        SkuRxFunctions itemsMapper = new SkuRxFunctions(14);
                        io.reactivex.Single itemList = new io.reactivex.internal.operators.observable.ObservableFilter<>(payloads,
                                itemsMapper).hide().toList();
                        SkuRxFunctions listMapper = new SkuRxFunctions(15);
                        return new io.reactivex.internal.operators.single.SingleMap<>(itemList, listMapper)
                                .doOnSuccess(new SelraTiaSkuResultHandler(19));
                    }
                    result = Boolean.FALSE;
                }
                return Single.just(result);
            }
            case 6: {
                String string = (String)object;
                // Keeps the raw string paired with its suffix-stripped form so that later steps
                // have both; kind 10 does the same.
                return Pair.create(string, SkuSetUnit.stripSkuSuffix(string));
            }
            case 7: {
                List list = (List)object;
                io.reactivex.internal.operators.single.SingleMap skuDigest = SkuHandler.fetchBackgroundList();
                LookSyncFunction lookSyncFunction = new LookSyncFunction(list, 5);
                return new io.reactivex.internal.operators.single.SingleMap<>(skuDigest, lookSyncFunction);
            }
            case 8: {
                List list = (List)object;
                SkuSetLoader skuSetLoader = new SkuSetLoader(list, 1);
                // The SKU set loader is subscribed on the io scheduler, so loading runs there.
                // LookSyncFunction kind 6, holding the same list, flat-maps the loaded result.
                Single single = new io.reactivex.internal.operators.single.SingleFromCallable<>(skuSetLoader)
                        .subscribeOn(Schedulers.io());
                LookSyncFunction lookSyncFunction = new LookSyncFunction(list, 6);
                return new io.reactivex.internal.operators.single.SingleFlatMap<>(single, lookSyncFunction);
            }
            case 9: {
                Pair pair = (Pair)object;
                Observable observable = ApplyEffectUtility.queryBackgroundMetadata((Collection)pair.first);
                Collection collection = (Collection)pair.second;
                // The local SKU query for pair.second runs with normal priority and with cache,
                // network and retry all turned off.
                SkuManager.SkuManagerOptions.SkuManagerOptionsBuilder builder = new SkuManager.SkuManagerOptions.SkuManagerOptionsBuilder();
                builder.priority = NetworkTaskManager.TaskPriority.NORMAL;
                builder.cacheEnabled = false;
                builder.networkEnabled = false;
                builder.retryOnFailure = false;
                Single single = SkuManager.queryByGuids(collection, 0,
                        new SkuManager.SkuManagerOptions(builder));
                SkuRxFunctions skuRxFunctions = new SkuRxFunctions(18);
                // concatWith emits every background metadata item for pair.first before it
                // subscribes to the SKU query. The query's result is then flattened into single
                // items through SkuRxFunctions kind 18.
                return observable.concatWith(new io.reactivex.internal.operators.single.SingleFlatMapIterableObservable<>(single,
                        skuRxFunctions));
            }
            case 10: {
                String string = (String)object;
                return Pair.create(string, SkuSetUnit.stripSkuSuffix(string));
            }
            case 11: {
                return ((SkuResponse)object).getPayloads();
            }
            case 12: {
                Log.e("SkuHandler", "getProductInfosWithGuids failed", (Throwable)object);
                return Optional.absent();
            }
            case 13: {
                // Optional.get throws IllegalStateException when the Optional is absent, as it is
                // for the value kind 12 returns, so the input here must be present.
                return (ProductInfo)((Optional)object).get();
            }
            case 14: {
                String string = (String)object;
                return new Pair<>(string, string);
            }
            case 15: {
                // Kinds 15, 17, 21, 23, 25 and 27 (the last by falling through) return the list in
                // a pair's second slot. Kinds 16, 18, 19, 22, 24 and 26 return the skuGuid of the
                // SkuSetItem in the first slot.
                return (List)((Pair)object).second;
            }
            case 16: {
                return ((SkuSetItem)((Pair)object).first).skuGuid;
            }
            case 17: {
                return (List)((Pair)object).second;
            }
            case 18: {
                return ((SkuSetItem)((Pair)object).first).skuGuid;
            }
            case 19: {
                return ((SkuSetItem)((Pair)object).first).skuGuid;
            }
            case 21: {
                return (List)((Pair)object).second;
            }
            case 22: {
                return ((SkuSetItem)((Pair)object).first).skuGuid;
            }
            case 23: {
                return (List)((Pair)object).second;
            }
            case 24: {
                return ((SkuSetItem)((Pair)object).first).skuGuid;
            }
            case 25: {
                return (List)((Pair)object).second;
            }
            case 26: {
                return ((SkuSetItem)((Pair)object).first).skuGuid;
            }
            case 27: 
        }
        return (List)((Pair)object).second;
    }

    @Override
    public Object apply(Object object, Object object2) {
        // Builds a new ConcurrentHashMap holding both maps. On a shared key the entry from the
        // second map wins, and a null key or value in either map makes putAll throw
        // NullPointerException.
        Map map = (Map)object;
        Map map2 = (Map)object2;
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap<>();
        concurrentHashMap.putAll(map);
        concurrentHashMap.putAll(map2);
        return concurrentHashMap;
    }
}
