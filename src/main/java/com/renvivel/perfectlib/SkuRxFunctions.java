/*
 * Packs many small RxJava callbacks for SKU data into one class. The int given at construction
 * selects the branch, and each of accept, apply and test handles only its own set of modes,
 * sending any other mode to its default branch. The accept modes collect stream items into a map
 * keyed by an id. The apply modes unwrap responses, convert rows or build follow-up Singles and
 * Observables. The test modes filter pairs or decide whether a SKU set must be refreshed from the
 * local database.
 */
package com.renvivel.perfectlib;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.renvivel.common.io.IO;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.utility.BasicPreferences;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.hc.kernelctrl.networktaskmanager.DownloadImageHelper;
import com.renvivel.perfectlib.hc.preferences.SkuHandlerPreferences;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.ph.database.mcsdk.IdRow;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemOnly;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSet;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse;
import com.renvivel.perfectlib.photo.template.EffectTemplateHelper;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import com.renvivel.perfectlib.ph.utility.networkcache.ResponseCollectionFetcher;
import com.renvivel.perfectlib.ph.utility.networkcache.SkuDetailFetcher;
import com.renvivel.perfectlib.ph.utility.networkcache.SkuSchedulingFetcher;
import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare.ProductIdsResponse;
import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare.SkuQuantityResponse;
import com.renvivel.perfectlib.rh.utility.networkcache.SkinCareNetworkCache;
import com.renvivel.perfectlib.ymk.model.SkuBeautyMode;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class SkuRxFunctions implements Function, BiConsumer, Predicate {
    /**
     * Fixed for the object's life; the same instance answers accept, apply and test with the
     * branch for this number.
     */
    public final int mode;

    public SkuRxFunctions(int mode) {
        this.mode = mode;
    }

    @Override
    public void accept(Object arg0, Object arg1) {
        // Each branch stores one item into a map under an id taken from that item. A repeated id
        // overwrites, so the last item seen wins.
        switch (mode) {
            case 1:
                {
                    // ConcurrentHashMap rejects null keys and values, so a payload with a null
                    // product id throws NullPointerException here, while the HashMap branches
                    // accept nulls.
                    ConcurrentHashMap map = (ConcurrentHashMap) arg0;
                    ProductIdsResponse.ProductPayload productPayload = (ProductIdsResponse.ProductPayload) arg1;
                    map.put(productPayload.productId, productPayload);
                    return;
                }
            case 5:
                {
                    ConcurrentHashMap map = (ConcurrentHashMap) arg0;
                    SkuQuantityResponse.SkuQuantity sku = (SkuQuantityResponse.SkuQuantity) arg1;
                    map.put(sku.skuId, sku);
                    return;
                }
            case 10:
                {
                    HashMap map = (HashMap) arg0;
                    IdRow row = (IdRow) arg1;
                    // Maps each row's SKU guid to its product id; case 11 instead maps the item
                    // guid to shadetId.
                    map.put(row.skuGuid, row.getProductId());
                    return;
                }
            case 11:
                {
                    HashMap map = (HashMap) arg0;
                    IdRow row = (IdRow) arg1;
                    map.put(row.skuItemGuid, row.shadetId);
                    return;
                }
            case 17:
                {
                    Map map = (Map) arg0;
                    SkuResponse.SkuPayload skuPayload = (SkuResponse.SkuPayload) arg1;
                    map.put(skuPayload.skuSetId, skuPayload);
                    return;
                }
            case 21:
                {
                    Map map = (Map) arg0;
                    Sku2 sku = (Sku2) arg1;
                    map.put(sku.skuGUID, sku);
                    return;
                }
            case 22:
                {
                    Map map = (Map) arg0;
                    Pair pair = (Pair) arg1;
                    map.put((String) pair.first, (String) pair.second);
                    return;
                }
            default:
                {
                    Map map = (Map) arg0;
                    SkuResponse.SkuPayload payload = (SkuResponse.SkuPayload) arg1;
                    map.put(payload.skuSetId, payload);
                    return;
                }
        }
    }

    @Override
    public Object apply(Object arg0) {
        switch (mode) {
            case 0:
                {
                    // requireNonNull makes a response whose result is null fail the stream with
                    // NullPointerException instead of passing null onward.
                    ProductIdsResponse result = (ProductIdsResponse) ((RequestTask.Response) arg0).getResult();
                    Objects.requireNonNull(result);
                    return result.productIds;
                }
            case 2:
                // Takes the first file of the list; an empty list throws
                // IndexOutOfBoundsException, which the stream reports as an error.
                return (File) ((List) arg0).get(0);
            case 3:
                {
                    List list = (List) arg0;
                    return new SkinCareNetworkCache.SkuQuantityBuilder(list).fetch();
                }
            case 4:
                return ((SkuQuantityResponse) ((RequestTask.Response) arg0).getResult()).results;
            case 6:
                return (Iterable) ((SkuResponse) arg0).getResult();
            case 7:
                {
                    // Wraps the entry in a Single and maps it with the mode-0 entry function. If
                    // that fails, the error is replaced by the output of the mode-1 entry
                    // function, so one bad entry does not end the outer stream.
                    SkuResponse.SkuEntry entry = (SkuResponse.SkuEntry) arg0;
                    Single single = Single.just(entry);
                    SkuEntryFunction mapper = new SkuEntryFunction(entry, 0);
                    io.reactivex.internal.operators.single.SingleMap mapped = new io.reactivex.internal.operators.single.SingleMap<>(single,
                            mapper);
                    SkuEntryFunction fallback = new SkuEntryFunction(entry, 1);
                    return new io.reactivex.internal.operators.single.SingleOnErrorReturn<>(mapped, fallback, null);
                }
            case 8:
                {
                    Sku2 sku = (Sku2) arg0;
                    return new Sku(sku);
                }
            case 9:
                return (File) ((List) arg0).get(0);
            case 13:
                return SkuSetUnit.batchSkuSetIds((List) arg0);
            case 15:
                return !((List) arg0).isEmpty();
            case 16:
                return (String) ((Pair) arg0).second;
            case 18:
                {
                    Sku2 group = (Sku2) arg0;
                    // A null item list becomes a new mutable ArrayList here, while case 20 returns
                    // the shared immutable empty list, so callers of that mode must not add to it.
                    return group.items != null ? (Iterable) group.items : new ArrayList<>();
                }
            case 19:
                {
                    // Reads the digest stored under KEY_LIST_MESSAGE_DIGEST_ plus the feature
                    // type, with an empty string when none is saved, and logs it. A null feature
                    // type has already failed with NullPointerException by this point.
                    String featureType = (String) arg0;
                    BasicPreferences preferences = SkuHandlerPreferences.statusPreferences;
                    Objects.requireNonNull(featureType);
                    String messageDigest = SkuHandlerPreferences.statusPreferences.getString("KEY_LIST_MESSAGE_DIGEST_".concat(featureType), "");
                    Log.log(3, "SkuHandler",
                            ("[checkSkuTreeNeedToUpdate] featureType=" + featureType + ", messageDigest=" + messageDigest));
                    io.reactivex.internal.operators.single.SingleDoOnSuccess result;
                    // Background uses a detail fetch that receives the stored digest. Every other
                    // type uses a scheduling fetch and gives the digest to the mapping function
                    // instead. Both chains then run a tree-update step on success, with a
                    // different mode for each path.
                    if (featureType.equals(SkuBeautyMode.FeatureType.BACKGROUND.toString())) {
                        Single single = new SkuDetailFetcher(featureType, "44.0", messageDigest).fetch();
                        SkuTypeFunction function = new SkuTypeFunction(featureType, 10);
                        result = (io.reactivex.internal.operators.single.SingleDoOnSuccess) new io.reactivex.internal.operators.single.SingleMap<>(single, function)
                                .doOnSuccess(new SkuTreeUpdateFunction(featureType, 5));
                    } else {
                        Single single = new SkuSchedulingFetcher(featureType, "").fetch();
                        MessageDigestFunction function = new MessageDigestFunction(featureType, messageDigest, 2);
                        result = (io.reactivex.internal.operators.single.SingleDoOnSuccess) new io.reactivex.internal.operators.single.SingleMap<>(single, function)
                                .doOnSuccess(new SkuTreeUpdateFunction(featureType, 6));
                    }
                    return result;
                }
            case 20:
                {
                    Sku2 group = (Sku2) arg0;
                    return group.items != null ? (Iterable) group.items : Collections.emptyList();
                }
            case 23:
                return ((SkuItemOnly) arg0).skuGuid;
            case 25:
                return ((SkuResponse.SkuItemRef) arg0).skuGuid;
            case 26:
                {
                    List list = (List) arg0;
                    // Fetches a response collection for the list and maps it with ResponseFunction
                    // mode 11 to an Iterable. The identity flatten then emits each element of that
                    // Iterable on its own.
                    Single single = new ResponseCollectionFetcher(list).fetch();
                    ResponseFunction mapper = new ResponseFunction(11);
                    Observable observable = new io.reactivex.internal.operators.single.SingleMap<>(single,
                            mapper).toObservable();
                    Function identity = Functions.identity();
                    return new io.reactivex.internal.operators.observable.ObservableFlattenIterable<>(observable, identity);
                }
            case 27:
                return new DownloadImageHelper.DownloadComponent((String) arg0);
            default:
                return (String) ((Map.Entry) arg0).getValue();
        }
    }

    @Override
    public boolean test(Object arg0) {
        switch (mode) {
            case 12:
                // Keeps pairs whose second element is a non-empty list; the default branch applies
                // the same test.
                return !((List) ((Pair) arg0).second).isEmpty();
            case 14:
                {
                    // True when the SKU set is new, newer than the stored one, or some of its SKUs are missing locally.
                    SkuResponse.SkuPayload payload = (SkuResponse.SkuPayload) arg0;
                    // Looks up the stored SKU set by id. A missing set, or a payload with a later
                    // lastModified, skips every check and returns true.
                    Optional optional = EffectTemplateHelper.SkuSetDbWriter.getSkuSet(payload.skuSetId);
                    boolean present = optional.isPresent();
                    boolean result = true;
                    if (present && payload.lastModified
                            <= ((SkuSet) optional.get()).lastModified) {
                        // Unless hand support is on, bracelet and ring sets skip the database
                        // check and fall through to false once the set exists and is not newer.
                        if (ModuleConfig.SUPPORT_HAND || !payload.type.equals("bracelet") && !payload.type.equals("ring")) {
                            // Maps each payload item with GetterFunction mode 7 to the values
                            // matched against skuGuid. The HashSet drops duplicates, so the count
                            // is compared against distinct values.
                            Collection collection = Lists.transform(payload.getItems(), new GetterFunction(7));
                            SQLiteDatabase readableDatabase = YMKDatabase.getReadableDatabase();
                            Log.log(3, "SkuDao", "[containsAll] collection size=" + collection.size());
                            HashSet set = new HashSet<>(collection);
                            ImmutableList list = ImmutableList.copyOf(set);
                            Cursor cursor = null;
                            int i;
                            // The labelled blocks give two exits: noData when the cursor has no
                            // first row, which counts as not all present, and counted after a
                            // successful read.
                            counted: {
                                noData: {
                                    try {
                                        // Counts undeleted Sku rows whose guid is in the set.
                                        // Example: items a, b, b give a set of size 2. A count of
                                        // 2 means every SKU is stored and the test returns false;
                                        // a count of 1 means one is missing and it returns true.
                                        cursor = readableDatabase.rawQuery(("SELECT COUNT(*) FROM Sku WHERE skuGuid"
                                                + DBUtility.inClause(list) + " AND isDeleted=0"), null);
                                        if (!DBUtility.hasFirstRow(cursor)) {
                                            break noData;
                                        }
                                        cursor.moveToFirst();
                                        int count = cursor.getInt(0);
                                        Log.log(3, "SkuDao", "containsAll::ids.size()=" + set.size() + ", count=" + count);
                                        i = set.size() == count ? 1 : 0;
                                    } catch (Throwable e) {
                                        try {
                                            Log.e("SkuDao", "containsAll failed", e);
                                            throw e;
                                        } finally {
                                            IO.closeQuietly(cursor);
                                        }
                                    }
                                    IO.closeQuietly(cursor);
                                    break counted;
                                }
                                IO.closeQuietly(cursor);
                                i = 0;
                            }
                            // i is 1 only when every distinct guid was found; 0 returns true.
                            if (i == 0) {
                                return result;
                            }
                        }
                        // Reached when the set exists and is not newer, and either all its SKUs
                        // are stored or the type skipped the check.
                        result = false;
                    }
                    return result;
                }
            default:
                return !((List) ((Pair) arg0).second).isEmpty();
        }
    }
}
