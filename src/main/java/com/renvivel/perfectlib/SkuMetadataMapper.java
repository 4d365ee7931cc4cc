/*
 * Functions used in reactive SKU metadata lookups, with the kind fixed at construction. Kind 0
 * turns a map into a Single list by filtering the stored SKU IDs and then mapping them through two
 * KeyedMapFunctions over that map. Kind 1 logs which requested IDs are absent from a returned SKU
 * entry list and then passes the list through. Kind 2 splits the IDs by the Triple's third set,
 * fetches each group, and zips both maps with IndexMapper(2). Any other kind logs the error and
 * falls back to an empty map.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.Triple;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse;
import com.google.common.collect.ImmutableList;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SkuMetadataMapper implements Function {

    // Selects which mapping this instance performs.
    public final int kind;
    public final ImmutableList skuIds;

    public SkuMetadataMapper(int kind, ImmutableList immutableList) {
        this.kind = kind;
        this.skuIds = immutableList;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                Map map = (Map) obj;
                Observable source = Observable.fromIterable(this.skuIds);
                // This check fails fast on a null map, before the filter and map stages that both
                // capture it are built.
                Objects.requireNonNull(map);
                KeyedMapFunction firstFunction = new KeyedMapFunction(map, 1);
                io.reactivex.internal.operators.observable.ObservableFilter firstStage = new io.reactivex.internal.operators.observable.ObservableFilter<>(source, firstFunction);
                KeyedMapFunction secondFunction = new KeyedMapFunction(map, 2);
                // toList turns the chain into a Single that emits one list after all skuIds have
                // been streamed.
                return new ObservableMap<>(firstStage, secondFunction).toList();
            case 1:
                List<SkuResponse.SkuEntry> list = (List) obj;
                Log.h(3, "SkuCacheStrategyHelper", "[queryForCacheFirstThenUpdate] getSkuSetList::size=" + list.size());
                // For skuIds [a, b, c] and returned GUIDs a and c, the copy ends as [b], which is
                // logged as missing. remove drops only one occurrence, so a duplicated requested
                // ID stays listed once.
                ArrayList arrayList = new ArrayList(this.skuIds);
                for (SkuResponse.SkuEntry skuEntry : list) {
                    com.renvivel.common.utility.Log.println(3, "SkuCacheStrategyHelper", new StringBuilder("[queryForCacheFirstThenUpdate] getSkuSetList::skuSetId=").append(skuEntry.guid).toString());
                    arrayList.remove(skuEntry.guid);
                }
                if (!arrayList.isEmpty()) {
                    Log.d("SkuCacheStrategyHelper", "[queryForCacheFirstThenUpdate] Can't get these SKU sets=" + arrayList);
                }
                // The list is returned unchanged, so the check only logs and never filters.
                return list;
            case 2:
                Triple triple = (Triple) obj;
                HashSet matchedIds = new HashSet();
                HashSet otherIds = new HashSet();
                for (String str : (ImmutableList<String>) this.skuIds) {
                    // For skuIds [a, b] and a third set {b}, matchedIds is {b} and otherIds is
                    // {a}.
                    if (((Set) triple.third).contains(str)) {
                        matchedIds.add(str);
                    } else {
                        otherIds.add(str);
                    }
                }
                // An empty group is replaced by Single.just of an empty HashMap, so no fetch runs
                // for it and zip still gets two sources.
                return Single.zip(otherIds.isEmpty() ? Single.just(new HashMap()) : ApplyEffectUtility.fetchSkuSetSingle(0, otherIds).collectInto(new ConcurrentHashMap(), new MultiFunction(10)), matchedIds.isEmpty() ? Single.just(new HashMap()) : ApplyEffectUtility.queryBackgroundMetadata(matchedIds).collectInto(new ConcurrentHashMap(), new MultiFunction(11)), new IndexMapper(2));
            default:
                Throwable error = (Throwable) obj;
                Log.e("SkuHandler", "Get SKU metadata failed. skuIds=" + this.skuIds, error);
                // Collections.emptyMap is immutable, so a consumer that tries to add to this
                // fallback throws UnsupportedOperationException.
                return Collections.emptyMap();
        }
    }
}
