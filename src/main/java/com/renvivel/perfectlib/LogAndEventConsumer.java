/*
 * A single Rx Consumer whose caseIndex picks one of many unrelated side effects. These include
 * recording a functionality-creation analytics event, logging successes, failures and preload
 * timing, refreshing an ID-usage timestamp, initializing UMA when Countly reporting is off, and
 * rewriting the product-mapping and product-mask tables. The emitted value is cast to the type the
 * chosen case expects, so an instance only works on a stream of that type. Cases 18 and 22 throw
 * AssertionError. The writes in cases 24 and 25 run through DBUtility.runRunnableInTransaction
 * with a runnable that receives the prepared rows.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao;
import com.renvivel.perfectlib.ph.database.mcsdk.IdRow;
import com.renvivel.perfectlib.ph.database.mcsdk.ProductMappingDatabase;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sdk.SkuItemListResponse;
import com.renvivel.perfectlib.ymk.clflurry.CountlyReporter;
import com.renvivel.perfectlib.ymk.clflurry.MCSDKCreateFunctionalityEvent;
import io.reactivex.functions.Consumer;
import com.renvivel.uma.UmaGlobals;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

final public class LogAndEventConsumer implements Consumer {
    public final int caseIndex;

    public LogAndEventConsumer(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public void accept(Object o) {
        switch (caseIndex) {
            case 0:
                // Cases 0, 1, 2, 4, 5 and 6 ignore the emitted value and only record the creation
                // event for their accessory kind.
                new MCSDKCreateFunctionalityEvent(MCSDKCreateFunctionalityEvent.Functionality.NECKLACE).record();
                break;
            case 1:
                new MCSDKCreateFunctionalityEvent(MCSDKCreateFunctionalityEvent.Functionality.BRACELET).record();
                break;
            case 2:
                new MCSDKCreateFunctionalityEvent(MCSDKCreateFunctionalityEvent.Functionality.JEWELRY).record();
                break;
            case 3:
                MakeupCamInternal.ConfigureData.EventData event = (MakeupCamInternal.ConfigureData.EventData) o;

                // The event's guid gets its usage time set to the current wall-clock milliseconds
                // in the writable YMK database.
                IdUsageDao.updateTimestamp(YMKDatabase.getWritableDatabase(), event.guid, System.currentTimeMillis());
                break;
            case 4:
                new MCSDKCreateFunctionalityEvent(MCSDKCreateFunctionalityEvent.Functionality.NAILS).record();
                break;
            case 5:
                new MCSDKCreateFunctionalityEvent(MCSDKCreateFunctionalityEvent.Functionality.RING).record();
                break;
            case 6:
                new MCSDKCreateFunctionalityEvent(MCSDKCreateFunctionalityEvent.Functionality.WATCH).record();
                break;
            case 7:
                Throwable err = (Throwable) o;

                Log.e("ApplyEffectUtility", "[downloadSkuSets] queryForCacheFirstThenUpdate failed", err);
                break;
            case 8:
                // Reports how many items the preload emitted; o must be a List.
                com.renvivel.common.utility.Log.println(3, "ContentPreloader", new StringBuilder("[preloadSku] success, preloaded size=").append(((List) o).size()).toString());
                break;
            case 9:
                com.renvivel.common.utility.Log.println(3, "ContentPreloader", new StringBuilder("[preloadLook] success, preloaded size=").append(((List) o).size()).toString());
                break;
            case 10:
                Long t1 = (Long) o;

                // t1 is a System.nanoTime() start stamp; dividing the elapsed nanoseconds by
                // 1,000,000 gives whole milliseconds, e.g. 2,500,000,000 ns elapsed logs 2500 ms.
                long duration = (System.nanoTime() - t1) / 1000000;

                Log.println(3, "ContentPreloader", "preload total time=" + duration + " ms");
                break;
            case 11:
                // The cast checks the type, but the analyzer is not otherwise used; only the event
                // is recorded.
                FaceAttributeAnalyzer instance = (FaceAttributeAnalyzer) o;

                new MCSDKCreateFunctionalityEvent(MCSDKCreateFunctionalityEvent.Functionality.FACE_ATTRIBUTE).record();
                break;
            case 12:
                Throwable err0 = (Throwable) o;

                Log.logFailure("JewelryLookHandler", "[clearAll] failed.", err0);
                break;
            case 13:
                Throwable err1 = (Throwable) o;

                Log.logFailure("LookHandler", "[clearAll] failed.", err1);
                break;
            case 14:
                Throwable err2 = (Throwable) o;

                Log.logFailure("LookHandler", "[deleteLooks] failed", err2);
                break;
            case 15:
                // Cases 15, 16 and 23 record the same MAKEUP event for a camera or photo instance;
                // the value only passes the cast.
                MakeupCam makeupCam = (MakeupCam) o;

                new MCSDKCreateFunctionalityEvent(MCSDKCreateFunctionalityEvent.Functionality.MAKEUP).record();
                break;
            case 16:
                MakeupCam makeupCam0 = (MakeupCam) o;

                new MCSDKCreateFunctionalityEvent(MCSDKCreateFunctionalityEvent.Functionality.MAKEUP).record();
                break;
            case 17:
                String msg0 = (String) o;
                // The string value is discarded; only a fixed release message is logged.
                Log.println(3, "MakeupCam", "Instance released.");
                break;
            case 18:
                Throwable err3 = (Throwable) o;
                // This error branch is expected never to run; any throwable arriving here is
                // replaced by an AssertionError.
                throw new AssertionError("Shouldn't get here.");
            case 19:
                Throwable err10 = (Throwable) o;

                Log.logFailure("NailLookHandler", "[clearAll] failed.", err10);
                break;
            case 20:
                Set set0 = (Set) o;
                // UMA globals are set up only when Countly reporting is disabled; the emitted set
                // is not read.
                if (!CountlyReporter.isEnabled()) {
                    UmaGlobals.initialize();
                }
                break;
            case 21:
                String msg2 = (String) o;
                Log.println(3, "PhotoMakeup", "Instance released.");
                break;
            case 22:
                Throwable err4 = (Throwable) o;
                throw new AssertionError("Shouldn't get here.");
            case 23:
                PhotoMakeup photoMakeup0 = (PhotoMakeup) o;

                new MCSDKCreateFunctionalityEvent(MCSDKCreateFunctionalityEvent.Functionality.MAKEUP).record();
                break;
            case 24:
                List<Pair<String, List<SkuItemListResponse.SkuGroup>>> entries = (List<Pair<String, List<SkuItemListResponse.SkuGroup>>>) o;

                List<IdRow> idRows = new LinkedList<>();
                Log.println(3, "ProductMappingUtility", "[UPDATE_PRODUCT_MAPPING_CONSUMER] start");
                // Each pair maps a key, stored as the first IdRow field, to its SKU groups; every
                // valid group and item combination becomes one row.
                for (Pair<String, List<SkuItemListResponse.SkuGroup>> pair : entries) {
                    for (SkuItemListResponse.SkuGroup group : pair.second) {

                        // filter if group guid or product id is null or empty
                        if (TextUtils.isEmpty(group.skuGUID) || TextUtils.isEmpty(group.productId)) {
                            com.renvivel.common.utility.Log.println(5, "ProductMappingUtility", new StringBuilder("[UPDATE_PRODUCT_MAPPING_CONSUMER] skip it, there is empty id, skuGUID=").append(group.skuGUID).append(", productId=").append(group.productId).toString());
                            // Skipping a group also skips all its items, because the group GUID
                            // and product id are needed in every row.
                            continue;
                        }

                        for (SkuItemListResponse.SkuItem skuItem : group.items) {

                            // filter if skuItem guid or shade id is null or empty
                            if (TextUtils.isEmpty(skuItem.skuItemGUID) || TextUtils.isEmpty(skuItem.shadetId)) {
                                com.renvivel.common.utility.Log.println(5, "ProductMappingUtility", new StringBuilder("[UPDATE_PRODUCT_MAPPING_CONSUMER] skip it, there is empty id, skuItemGUID=").append(skuItem.skuItemGUID).append(", shadetId=").append(skuItem.shadetId).toString());
                                continue;
                            }

                            // Example: one valid group with three items, one of which lacks a
                            // shade id, yields two rows that share the pair key, group GUID and
                            // product id.
                            IdRow idRow = new IdRow(pair.first, group.skuGUID, group.productId, skuItem.skuItemGUID, skuItem.shadetId);
                            idRows.add(idRow);
                        }
                    }
                }

                // If no valid row survived, the mapping table is cleared instead of written.
                if (idRows.isEmpty()) {
                    Log.println(3, "ProductMappingUtility", "[UPDATE_PRODUCT_MAPPING_CONSUMER] product mapping table is empty");
                    ProductMappingDatabase.getInstance().clear();
                } else {
                    Log.println(3, "ProductMappingUtility", "[UPDATE_PRODUCT_MAPPING_CONSUMER] update DB");
                    SQLiteDatabase db = ProductMappingDatabase.getInstance().getWritableDatabase();
                    // The collected rows go to DeferredActionTask case 11, which runs inside a
                    // single transaction on the mapping database.
                    DBUtility.runRunnableInTransaction(db, new DeferredActionTask(idRows, 11));
                    Log.println(3, "ProductMappingUtility", "[UPDATE_PRODUCT_MAPPING_CONSUMER] end");
                }
                break;
            case 25:
                List responseEntries = (List) o;

                Log.println(3, "ProductMaskHelper", "[syncServer] ready to update DB");
                Log.println(3, "ProductMaskHelper", "[runInTransaction] start");
                SQLiteDatabase db = YMKDatabase.getWritableDatabase();
                // The response entries and the same db handle go to TransactionRunnable case 0,
                // inside one transaction on the YMK database.
                DBUtility.runRunnableInTransaction(db, new TransactionRunnable(0, db, responseEntries));
                Log.println(3, "ProductMaskHelper", "[runInTransaction] end");

                Log.println(3, "ProductMaskHelper", "[syncServer] DB updated for feature types");
                break;
            case 26:
                Throwable err5 = (Throwable) o;

                Log.e("ProductMaskHelper", "[syncServer] failed", err5);
                break;
            case 27:
                Boolean needToUpdate = (Boolean) o;

                // Only logs whether an update is needed; nothing acts on the flag here.
                Log.println(3, "ProductMaskHelper", "[checkNeedToUpdate] needToUpdate=" + needToUpdate);
                break;
            default:
                // The default covers every index above 27 and any negative index, treating the
                // value as the checkNeedToUpdate failure.
                Throwable err6 = (Throwable) o;

                Log.e("ProductMaskHelper", "[checkNeedToUpdate] failed", err6);
                break;
        }
    }
}
