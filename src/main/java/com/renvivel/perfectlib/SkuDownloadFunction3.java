/*
 * Every kind uses the same stored string and flag. The string is the fallback shade ID for kind 0
 * and is passed to MappingNameMapper or SelraTia by the other kinds. The flag controls the
 * database writes in kind 0 and is passed to loadSkuSets and SelraTia elsewhere. When the flag is
 * set, kind 0 calls Threads.assertWorkerThread before it writes anything.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.exceptions.SkuAndShadeIdMappingFailedException;
import com.renvivel.perfectlib.ph.database.mcsdk.IdRow;
import com.renvivel.perfectlib.ph.database.mcsdk.SkuAndShadeIdMappingDatabase;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSet;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.selratia.SelraTiaSettingsResponse;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableToListSingle;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Kind 1 builds a SelraTia, kind 0 inserts ID mappings and returns a Sku, and any other kind
 * loads SKU sets.
 */
public final class SkuDownloadFunction3 implements Function {
    public final int kind;
    public final boolean insertToDb;
    public final String shadeId;

    public SkuDownloadFunction3(int kind, String string, boolean bl) {
        this.kind = kind;
        this.insertToDb = bl;
        this.shadeId = string;
    }

    public SkuDownloadFunction3(String string, boolean bl) {
        this.kind = 1;
        this.shadeId = string;
        this.insertToDb = bl;
    }

    @Override
    public final Object apply(Object object) {
        String string = this.shadeId;
        boolean bl = this.insertToDb;
        switch (this.kind) {
            default: {
                // Loads the set's entries using the stored flag and filters them with
                // SkuRxFunctions kind 24. Each entry is mapped through a SkuSetInfoMapper bound to
                // this SkuSet, the results are collected into a list, and the list is mapped by
                // MappingNameMapper kind 11 holding the stored string.
                SkuSet skuSet = (SkuSet)object;
                Observable skuSets = Observable.fromIterable(SkuSetInfo.loadSkuSets(skuSet,
                        bl));
                SkuRxFunctions skuRxFunctions = new SkuRxFunctions(24);
                io.reactivex.internal.operators.observable.ObservableFilter flattened = new io.reactivex.internal.operators.observable.ObservableFilter<>(skuSets,
                        skuRxFunctions);
                SkuSetInfoMapper skuSetInfoMapper = new SkuSetInfoMapper(skuSet, 1);
                ObservableToListSingle filtered = (ObservableToListSingle) new ObservableMap<>(flattened, skuSetInfoMapper).toList();
                MappingNameMapper mappingNameMapper = new MappingNameMapper(string, 11);
                return new io.reactivex.internal.operators.single.SingleMap<>(filtered, mappingNameMapper);
            }
            case 0: {
                Pair pair = (Pair)object;
                ImmutableSet skinAndTeethModes = ApplyEffectUtility.skinAndTeethModes;
                com.renvivel.common.utility.Log.println(3, "ApplyEffectUtility", new StringBuilder("[downloadSkuByProtocolMethod] insertToDb id=").append((String)pair.first).toString());
                ((SkuDataForProtocol)pair.second).clearDatabase();
                Sku2 sku2 = ((SkuDataForProtocol)pair.second).getSku((String)pair.first);
                insertIds: {
                    // Without the flag nothing is checked or written, and the Sku is built
                    // straight from the metadata.
                    if (bl) {
                        Threads.assertWorkerThread();
                        // An empty stored shade ID or missing metadata stops the step with
                        // SkuAndShadeIdMappingFailedException.
                        if (TextUtils.isEmpty(string) || sku2 == null) {
                            throw new SkuAndShadeIdMappingFailedException("shadeId and skuMetadata can not be empty");
                        }
                        ArrayList list = new ArrayList<>();
                        String itemGuid;
                        if (MoreCollections.isNullOrEmpty(sku2.items)) {
                            itemGuid = "";
                        } else {
                            itemGuid = sku2.items.get(0).itemGUID;
                        }
                        // The first item decides the layout. With no items, or an empty first item
                        // GUID, a single row carries that GUID and the stored shade ID. Otherwise
                        // each item gets its own row, where an empty item GUID becomes "" and an
                        // empty item shade ID falls back to the stored one. For example, items A
                        // with shade s1 and B with no shade, and stored shade x, give rows (A, s1)
                        // and (B, x).
                        if (TextUtils.isEmpty(itemGuid)) {
                            list.add(new IdRow(sku2.type, sku2.skuGUID, sku2.productId, itemGuid, string));
                        } else {
                            for (Sku2.SkuItem item : sku2.items) {
                                IdRow row = new IdRow(sku2.type, sku2.skuGUID, sku2.productId,
                                        TextUtils.isEmpty(item.itemGUID) ? "" : item.itemGUID,
                                        TextUtils.isEmpty(item.shadeId) ? string : item.shadeId);
                                list.add(row);
                            }
                        }
                        SQLiteOpenHelper helper = SkuAndShadeIdMappingDatabase.getInstance();
                        if (!MoreCollections.isNullOrEmpty(list)) {
                            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                            // Each chunk size in rowLimits is tried in order. The first call that
                            // succeeds leaves the labeled block and skips the final attempt, while
                            // a call that throws moves on to the next size.
                            Iterator iterator = ((ImmutableList) SkuAndShadeIdMappingDatabase.rowLimits).listIterator(0);
                            while (iterator.hasNext()) {
                                int chunkSize = (Integer) iterator.next();
                                try {
                                    SkuAndShadeIdMappingDatabase.insertInBatches(list, writableDatabase, chunkSize);
                                    break insertIds;
                                } catch (Throwable e) {
                                    // fall through to the next chunk size
                                }
                            }
                            // If every listed size failed, one last attempt uses chunks of 125,
                            // and any exception from it propagates out of apply.
                            SkuAndShadeIdMappingDatabase.insertInBatches(list, writableDatabase, 125);
                        } else {
                            Log.d("SkuAndShadeIdMappingDatabase", "[insert] insert value is empty");
                        }
                    }
                }
                // The Sku wraps the metadata whether or not any rows were written.
                return new Sku(sku2);
            }
            case 1: 
        }
        SelraTiaSettingsResponse.SelraTiaCustomFeature feature = (SelraTiaSettingsResponse.SelraTiaCustomFeature)object;
        // The custom feature value is not used; the result depends only on the stored string and
        // flag.
        return new SelraTia(string, bl);
    }
}
