/*
 * Function whose kind selects one of eight separate steps in look and SKU syncing, each working on
 * the stored list. Kind 0 filters the list against a ConcurrentHashMap and maps the collected list
 * through a merge step. Kinds 1 to 3 store each item's lastModified under its guid in the jewelry,
 * general or nail look preferences and pass the input through. Kind 4 re-emits the list, and kind
 * 5 splits string ids by membership in a Triple's third set. Kind 6 falls back to a background
 * SKU-set load when the incoming list is empty, and the default filters and maps the list against
 * a Map.
 */
package com.renvivel.perfectlib;

import android.content.SharedPreferences;
import android.util.Pair;

import com.renvivel.common.utility.Triple;
import com.renvivel.perfectlib.hc.preferences.JewelryLookHandlerPreferences;
import com.renvivel.perfectlib.hc.preferences.LookHandlerPreferences;
import com.renvivel.perfectlib.hc.preferences.NailLookHandlerPreferences;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.jewelryLook.JewelryLookResponse;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.look.LookResponse;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.nailLook.NailLookResponse;
import com.renvivel.perfectlib.photo.template.SkuSetLoader;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LookSyncFunction implements Function {
    public final List items;
    public final int kind;

    public LookSyncFunction(List list, int kind) {
        this.kind = kind;
        this.items = list;
    }

    @Override
    public final Object apply(Object object) {
        List list = this.items;
        // The stored list's element type depends on kind: the matching look item type for kinds 1
        // to 3 and String for kind 5. A mismatch surfaces as ClassCastException inside the loops.
        switch (this.kind) {
            case 0: {
                ConcurrentHashMap map = (ConcurrentHashMap) object;
                Observable source = Observable.fromIterable(list);
                ConcurrentCacheFunction lookup = new ConcurrentCacheFunction(map, 0);
                ObservableToListSingle listSingle = (ObservableToListSingle) new io.reactivex.internal.operators.observable.ObservableFilter<>(source, lookup).toList();
                ConcurrentCacheFunction merge = new ConcurrentCacheFunction(map, 1);
                return new io.reactivex.internal.operators.single.SingleMap<>(listSingle, merge);
            }
            case 1: {
                List result = (List) object;
                SharedPreferences.Editor editor = JewelryLookHandlerPreferences.lookModifiedDatePreferences.edit();
                for (JewelryLookResponse.JewelryLookItem jewelryLookItem : (List<JewelryLookResponse.JewelryLookItem>) list) {
                    editor.putLong(jewelryLookItem.guid, jewelryLookItem.lastModified);
                }
                // commit writes synchronously on the calling thread before the value is passed on,
                // so the stored dates are in place when downstream steps run.
                editor.commit();
                // The incoming value is returned untouched; the stored list supplies only the
                // dates.
                return result;
            }
            case 2: {
                List result = (List) object;
                SharedPreferences.Editor editor = LookHandlerPreferences.lookModifiedDatePreferences.edit();
                for (LookResponse.LookItem lookItem : (List<LookResponse.LookItem>) list) {
                    editor.putLong(lookItem.guid, lookItem.lastModified);
                }
                editor.commit();
                return result;
            }
            case 3: {
                List result = (List) object;
                SharedPreferences.Editor editor = NailLookHandlerPreferences.lookModifiedDatePreferences.edit();
                for (NailLookResponse.NailLookItem nailLookItem : (List<NailLookResponse.NailLookItem>) list) {
                    editor.putLong(nailLookItem.guid, nailLookItem.lastModified);
                }
                editor.commit();
                return result;
            }
            case 4: {
                return Observable.fromIterable(list);
            }
            case 5: {
                Triple triple = (Triple) object;
                HashSet set = new HashSet<String>();
                HashSet set2 = new HashSet<String>();
                for (String string : (List<String>) list) {
                    // Example: with the list [a, b, c] and a third set {b}, the pair is ({b}, {a,
                    // c}). The first set holds ids found in the set and the second holds the rest,
                    // and any duplicates in the list collapse.
                    if (((Set) triple.third).contains(string)) {
                        set.add(string);
                        continue;
                    }
                    set2.add(string);
                }
                return Pair.create(set, set2);
            }
            case 6: {
                List result = (List) object;
                Single single;
                // Only an empty result triggers the SkuSetLoader fallback, which is built from the
                // stored list and run on the io scheduler. A non-empty result is wrapped
                // unchanged.
                if (result.isEmpty()) {
                    SkuSetLoader loader = new SkuSetLoader(list, 0);
                    single = new io.reactivex.internal.operators.single.SingleFromCallable<>(loader)
                            .subscribeOn(Schedulers.io());
                } else {
                    single = Single.just(result);
                }
                return single;
            }
            default: {
                Map map = (Map) object;
                Observable source = Observable.fromIterable(list);
                KeyedMapFunction lookup = new KeyedMapFunction(map, 3);
                io.reactivex.internal.operators.observable.ObservableFilter mapped = new io.reactivex.internal.operators.observable.ObservableFilter<>(source,
                        lookup);
                KeyedMapFunction collect = new KeyedMapFunction(map, 4);
                return new ObservableMap<>(mapped, collect);
            }
        }
    }
}
