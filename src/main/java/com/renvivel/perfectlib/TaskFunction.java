/*
 * Builds a different Rx source from the input value, chosen by kind, and passes the refresh flag
 * on to every step that accepts one. Kind 0 wraps a guid in a FaceAttributeAnalyzer. Kind 1 defers
 * a TaskCallable onto the io scheduler and maps its result with SkuDownloadFunction3. Kind 2 reads
 * the grouped items of a SkuSet from the database, fetches their products in one batch and pairs
 * each item with its product and SKU, falling back to SkuSetInfo.loadSkuSets when any item cannot
 * be resolved. Other kinds take a pair of strings and download through GuidListCallable and
 * SkuDownloadFunction3.
 */
package com.renvivel.perfectlib;

import io.reactivex.Single;
import android.util.Pair;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSet;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetItem;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetListSupportedPattern;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetWearingStyle;
import com.renvivel.perfectlib.photo.template.EffectTemplateHelper;
import com.renvivel.perfectlib.photo.template.TemplateStrings;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.google.common.collect.ImmutableList;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class TaskFunction implements Function {
    public final boolean refresh;
    public final int kind;

    public TaskFunction(boolean refresh, int taskOperation) {
        this.kind = taskOperation;
        this.refresh = refresh;
    }

    @Override
    public Object apply(final Object obj) {
        // The flatten operators below get the identity function as mapper, so every emitted
        // element must itself be an Iterable, which is flattened as it stands.
        Function mp_or_func = Functions.identity();
        boolean refresh = this.refresh;
        switch (kind) {
            case 0: {
                String guid = (String) obj;
                return new FaceAttributeAnalyzer(refresh, guid);
            }
            case 1: {
                String guid = (String) obj;
                // Touches SelraTia before the task is built.
                boolean selraTiaEnabled = SelraTia.lvEnabled;
                // SingleDefer runs the callable only when the result is subscribed, on the io
                // scheduler, not when apply is called.
                TaskCallable callable = new TaskCallable(14);
                Single single = new io.reactivex.internal.operators.single.SingleDefer<>(callable)
                        .subscribeOn(Schedulers.io());
                SkuDownloadFunction3 function = new SkuDownloadFunction3(guid, refresh);
                return new io.reactivex.internal.operators.single.SingleMap<>(single, function);
            }
            case 2: {
                SkuSet skuSet = (SkuSet) obj;
                // Kind 2 blocks on database queries and on blockingGet, so it is asserted to run
                // on a worker thread.
                Threads.assertWorkerThread();
                String skuSetGuid = skuSet.skuSetId;
                String featureType = skuSet.type;
                // The mode picks the query and the reference type: color cosmetics use
                // supported-pattern groups, lipstick uses wearing-style color groups, jewelry uses
                // wearing-style pattern groups, and any other mode throws
                // UnsupportedOperationException.
                BeautyMode mode = BeautyMode.valueOfSkuFeatureType(featureType);
                List list;
                // An item without a matching product leaves the list empty, so the default items are used instead.
                collect: {
                    if (!SkuSetUnit.isColorCosmeticMode(mode)) {
                        if (SkuSetUnit.isLipstickMode(mode)) {
                            // Each group is a Pair of a group name and a list of Pairs, each
                            // pairing a SkuSetItem with its reference; the group order is kept in
                            // the result.
                            List groups = EffectTemplateHelper.SkuSetDbWriter.queryWearingStyleColorGroups(skuSetGuid, true);
                            Observable groupSource = Observable.fromIterable(groups);
                            IndexMapper itemsMapper = new IndexMapper(27);
                            ObservableMap itemLists = new ObservableMap<>(groupSource, itemsMapper);
                            io.reactivex.internal.operators.observable.ObservableFlattenIterable items = new io.reactivex.internal.operators.observable.ObservableFlattenIterable<>(itemLists,
                                    mp_or_func);
                            IndexMapper guidMapper = new IndexMapper(16);
                            // The mapped values are collected into a HashSet, so duplicates
                            // collapse before the product lookup; blockingGet waits for the whole
                            // stream.
                            Collection productGuids = (Collection) new ObservableMap<>(items, guidMapper).collectInto(new HashSet<>(), new IndexMapper(20))
                                    .blockingGet();
                            SkuHandler instance = SkuHandler.getInstance();
                            // One batch lookup for all groups; the loops below only read from this
                            // map.
                            Map productInfos = instance.getProductInfoMap(productGuids, refresh);
                            ImmutableList listConstant = ImmutableList.of();
                            ImmutableList.Builder builder = new ImmutableList.Builder<>();
                            for (Pair group : (List<Pair>) groups) {
                                ImmutableList.Builder itemBuilder = new ImmutableList.Builder<>();
                                for (Pair item : (List<Pair>) group.second) {
                                    Pair productAndSku = SkuSetInfo.getInfoPair(productInfos,
                                            (SkuSetItem) item.first);
                                    // A single unresolved item drops the whole set: with 2 groups
                                    // of 3 items each, a missing product for the second item of
                                    // group 2 throws away group 1 and the partial group 2 as well.
                                    if (productAndSku == null) {
                                        list = Collections.emptyList();
                                        break collect;
                                    }
                                    itemBuilder.add(new SkuSetItemInfo((ProductInfo) productAndSku.first, (SkuInfo) productAndSku.second,
                                            (SkuSetWearingStyle.WearingStyleColorReference) item.second));
                                }
                                builder.add(Pair.create((String) group.first, itemBuilder.build()));
                            }
                            list = builder.build();
                        } else {
                            // Reached only when the mode is neither color cosmetic nor lipstick; a
                            // non-jewelry mode throws here, before any query runs.
                            if (!SkuSetUnit.isJewelryMode(mode)) {
                                throw new UnsupportedOperationException(TemplateStrings.concat("unsupported SKU set type ",
                                        featureType));
                            }
                            // Same pipeline as the lipstick branch, but each item's reference is
                            // cast to WearingStylePattern.
                            List groups = EffectTemplateHelper.SkuSetDbWriter.queryWearingStylePatternGroups(skuSetGuid, true);
                            Observable groupSource = Observable.fromIterable(groups);
                            IndexMapper itemsMapper = new IndexMapper(23);
                            ObservableMap itemLists = new ObservableMap<>(groupSource, itemsMapper);
                            io.reactivex.internal.operators.observable.ObservableFlattenIterable items = new io.reactivex.internal.operators.observable.ObservableFlattenIterable<>(itemLists,
                                    mp_or_func);
                            IndexMapper guidMapper = new IndexMapper(24);
                            Collection productGuids = (Collection) new ObservableMap<>(items, guidMapper).collectInto(new HashSet<>(), new IndexMapper(20))
                                    .blockingGet();
                            SkuHandler instance = SkuHandler.getInstance();
                            Map productInfos = instance.getProductInfoMap(productGuids, refresh);
                            ImmutableList listConstant = ImmutableList.of();
                            ImmutableList.Builder builder = new ImmutableList.Builder<>();
                            for (Pair group : (List<Pair>) groups) {
                                ImmutableList.Builder itemBuilder = new ImmutableList.Builder<>();
                                for (Pair item : (List<Pair>) group.second) {
                                    Pair productAndSku = SkuSetInfo.getInfoPair(productInfos,
                                            (SkuSetItem) item.first);
                                    if (productAndSku == null) {
                                        list = Collections.emptyList();
                                        break collect;
                                    }
                                    itemBuilder.add(new SkuSetItemInfo((ProductInfo) productAndSku.first, (SkuInfo) productAndSku.second,
                                            (SkuSetWearingStyle.WearingStylePattern) item.second));
                                }
                                builder.add(Pair.create((String) group.first, itemBuilder.build()));
                            }
                            list = builder.build();
                        }
                    } else {
                        // Color cosmetic branch; each item's reference is cast to
                        // SupportedPatternColorReference.
                        List groups = EffectTemplateHelper.SkuSetDbWriter.querySupportedPatternGroups(skuSetGuid, true);
                        Observable groupSource = Observable.fromIterable(groups);
                        IndexMapper itemsMapper = new IndexMapper(21);
                        ObservableMap itemLists = new ObservableMap<>(groupSource, itemsMapper);
                        io.reactivex.internal.operators.observable.ObservableFlattenIterable items = new io.reactivex.internal.operators.observable.ObservableFlattenIterable<>(itemLists,
                                mp_or_func);
                        IndexMapper guidMapper = new IndexMapper(22);
                        Collection productGuids = (Collection) new ObservableMap<>(items, guidMapper).collectInto(new HashSet<>(), new IndexMapper(20)).blockingGet();
                        SkuHandler instance = SkuHandler.getInstance();
                        Map productInfos = instance.getProductInfoMap(productGuids, refresh);
                        ImmutableList listConstant = ImmutableList.of();
                        ImmutableList.Builder builder = new ImmutableList.Builder<>();
                        for (Pair group : (List<Pair>) groups) {
                            ImmutableList.Builder itemBuilder = new ImmutableList.Builder<>();
                            for (Pair item : (List<Pair>) group.second) {
                                Pair productAndSku = SkuSetInfo.getInfoPair(productInfos,
                                        (SkuSetItem) item.first);
                                if (productAndSku == null) {
                                    list = Collections.emptyList();
                                    break collect;
                                }
                                itemBuilder.add(new SkuSetItemInfo((ProductInfo) productAndSku.first, (SkuInfo) productAndSku.second,
                                        (SkuSetListSupportedPattern.SupportedPatternColorReference) item.second));
                            }
                            builder.add(Pair.create((String) group.first, itemBuilder.build()));
                        }
                        list = builder.build();
                    }
                }
                // An empty list means either that the query returned no groups or that an item had
                // no matching product; both cases switch to loadSkuSets with the same refresh
                // flag.
                Observable itemSource = Observable.fromIterable(list.isEmpty()
                        ? SkuSetInfo.loadSkuSets(skuSet, refresh) : list);
                // The filter runs before the map, so only elements that pass SkuRxFunctions(12)
                // reach SkuSetResultFunction, which is bound to this SkuSet.
                SkuRxFunctions itemFunction = new SkuRxFunctions(12);
                io.reactivex.internal.operators.observable.ObservableFilter checkedItems = new io.reactivex.internal.operators.observable.ObservableFilter<>(itemSource,
                        itemFunction);
                SkuSetResultFunction resultFunction = new SkuSetResultFunction(skuSet, 0);
                return new ObservableMap<>(checkedItems, resultFunction);
            }
            default: {
                // Any kind other than 0, 1 or 2 expects a Pair of two strings: the first goes to
                // SkuDownloadFunction3 and the second, wrapped in a singleton list, goes to
                // GuidListCallable.
                final Pair pair = (Pair) obj;
                String first = (String) pair.first;
                List obPart2To2 = Collections.singletonList((String) pair.second);
                GuidListCallable callable = new GuidListCallable(obPart2To2,
                        0);
                // The callable runs once per subscription, on the io scheduler.
                io.reactivex.internal.operators.single.SingleSubscribeOn single = (io.reactivex.internal.operators.single.SingleSubscribeOn) new io.reactivex.internal.operators.single.SingleFromCallable<>(callable)
                        .subscribeOn(Schedulers.io());
                // The callable's Iterable result is flattened into single Observable elements by
                // the identity mapper.
                io.reactivex.internal.operators.single.SingleFlatMapIterableObservable mapped = new io.reactivex.internal.operators.single.SingleFlatMapIterableObservable<>(single,
                        mp_or_func);
                SkuDownloadFunction3 function = new SkuDownloadFunction3(2, first, refresh);
                // With delayErrors false, the first failing download ends the whole stream instead
                // of waiting for the others.
                io.reactivex.internal.operators.observable.ObservableFlatMapSingle flattened = new io.reactivex.internal.operators.observable.ObservableFlatMapSingle<>(mapped,
                        function, false);
                // Each Single result is itself an Iterable and is flattened again, so subscribers
                // receive individual elements rather than collections.
                return new io.reactivex.internal.operators.observable.ObservableFlattenIterable<>(flattened, mp_or_func);
            }
        }
    }
}
