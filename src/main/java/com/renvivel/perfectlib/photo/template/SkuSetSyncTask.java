/*
 * Runnable that does one of three jobs, chosen by kind. Kinds 0 and 1 reconcile a list of
 * SkuPayload updates with the SkuSet or SkuSetList table. Each reads the local id, last-modified
 * time and deleted flag, then inserts, replaces or un-deletes each incoming set. With deleteStale
 * set, it finally runs a delete task for local sets that were not in the update list. Any other
 * kind passes a Uri to an image view's deferred loader.
 */
package com.renvivel.perfectlib.photo.template;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSet;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse.SkuPayload;
import com.lanmezo.universal.internal.view.ProgressivexImageView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SkuSetSyncTask implements Runnable {
    /**
     * 0 selects the SkuSet table, 1 selects the SkuSetList table, and any other value selects the
     * image-loading branch.
     */
    public final int kind;
    /**
     * The database for kinds 0 and 1, or the image view for any other kind; run casts it to match.
     */
    public final Object target;
    public final Object payload;
    /**
     * For kinds 0 and 1 this decides whether local sets absent from the payload get deleted. For
     * any other kind it is passed as the boolean argument of loadUriDeferred.
     */
    public final boolean deleteStale;

    /**
     * Always builds a SkuSetList reconciliation task (kind 1).
     */
    public SkuSetSyncTask(SQLiteDatabase db, List<SkuPayload> items, boolean deleteStale) {
        this.kind = 1;
        this.target = db;
        this.payload = items;
        this.deleteStale = deleteStale;
    }

    /**
     * The caller must pair kind with matching target and payload types, or the casts in run throw
     * ClassCastException.
     */
    public SkuSetSyncTask(Object target, Object payload, boolean deleteStale, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.deleteStale = deleteStale;
    }

    @Override
    public void run() {
        SQLiteDatabase db;
        Cursor cursor;
        Map<String, SkuSet> skuIdToSkuSetInfoMap;
        Set<String> skuSetIds;
        switch (kind) {
            case 0:
                db = (SQLiteDatabase) target;
                // Load the update info of every locally stored sku set.
                cursor = null;
                try {
                    cursor = db.query("SkuSet", new String[]{"SkuSetID", "LastModified", "IsDeleted"}, null,
                            null, null, null, null, null);
                    // An empty table gives an empty map, so every incoming update takes the insert
                    // branch.
                    if (!DBUtility.hasFirstRow(cursor)) {
                        skuIdToSkuSetInfoMap = Collections.emptyMap();
                    } else {
                        skuIdToSkuSetInfoMap = new HashMap<>();
                        do {
                            String skuSetId = cursor.getString(cursor.getColumnIndex("SkuSetID"));
                            long lastModified = cursor.getLong(cursor.getColumnIndex("LastModified"));
                            // Any positive IsDeleted value counts as deleted.
                            boolean deleted = cursor.getInt(cursor.getColumnIndex("IsDeleted")) > 0;
                            SkuSet.SkuSetDraft builder = new SkuSet.SkuSetDraft(skuSetId);
                            builder.lastModified = lastModified;
                            builder.deleted = deleted;
                            skuIdToSkuSetInfoMap.put(skuSetId, new SkuSet(builder));
                        } while (cursor.moveToNext());
                    }
                } catch (Throwable e) {
                    Log.e("SkuSetDao", "[getSkuSetIdToSkuSetUpdateInfoMap]", e);
                    // Rethrows after logging, so a failed read aborts the whole sync; the finally
                    // block still closes the cursor.
                    throw e;
                } finally {
                    IO.closeQuietly(cursor);
                }
                // keySet is a live view of the map, so removing an id from it also removes that
                // map entry.
                skuSetIds = skuIdToSkuSetInfoMap.keySet();
                for (SkuPayload update : (Iterable<SkuPayload>) payload) {
                    SkuSet local = skuIdToSkuSetInfoMap.get(update.skuSetId);
                    // Decision per update: an unknown id is inserted. An older local copy is
                    // deleted and then reinserted. An equal or newer local copy that is flagged
                    // deleted gets its flag cleared. Otherwise nothing changes. For example, local
                    // 100 with update 200 is replaced, while local 200 with update 100 that is
                    // flagged deleted is only un-deleted.
                    if (local == null) {
                        EffectTemplateHelper.SkuSetDbWriter.insertSkuSet(db, update);
                    } else if (local.lastModified < update.lastModified) {
                        // Checks that this runs off the main thread before the delete transaction
                        // starts.
                        Threads.assertWorkerThread();
                        DBUtility.runRunnableInTransaction(db, new SkuDeleteTask(0, db, update.skuSetId));
                        EffectTemplateHelper.SkuSetDbWriter.insertSkuSet(db, update);
                    } else if (local.deleted) {
                        List<String> ids = Collections.singletonList(update.skuSetId);
                        try {
                            // The id list is escaped and joined before being placed in the IN
                            // clause, and the table name is qualified against the live database.
                            db.execSQL(DBUtility.prepareSql("UPDATE " + YMKDatabase.qualifyWithLiveDb(db, "SkuSet")
                                    + " SET IsDeleted = 0 WHERE SkuSetID IN (" + DBUtility.escapeAndJoin(ids) + ")"));
                        } catch (Throwable e) {
                            Log.e("SkuSetDao", "[resetIsDeletedFlag]", e);
                            throw e;
                        }
                    }
                    // Removes each update's id whether or not anything was written, so only sets
                    // missing from the payload remain afterwards.
                    skuSetIds.remove(update.skuSetId);
                }
                // Sets left in the map were not in the update list.
                if (deleteStale) {
                    for (String skuId : skuSetIds) {
                        if (!skuIdToSkuSetInfoMap.get(skuId).deleted) {
                            Threads.assertWorkerThread();
                            DBUtility.runRunnableInTransaction(db, new SkuDeleteTask(0, db, skuId));
                        }
                    }
                    return;
                }
                return;
            // Same reconciliation as kind 0, but on the SkuSetList table, using the list writer
            // and SkuDeleteTask kind 1.
            case 1:
                db = (SQLiteDatabase) target;
                // Load the update info of every locally stored sku set list.
                cursor = null;
                try {
                    cursor = db.query("SkuSetList", new String[]{"SkuSetID", "LastModified", "IsDeleted"},
                            null, null, null, null, null, null);
                    if (!DBUtility.hasFirstRow(cursor)) {
                        skuIdToSkuSetInfoMap = Collections.emptyMap();
                    } else {
                        skuIdToSkuSetInfoMap = new HashMap<>();
                        do {
                            String skuSetId = cursor.getString(cursor.getColumnIndex("SkuSetID"));
                            long lastModified = cursor.getLong(cursor.getColumnIndex("LastModified"));
                            boolean deleted = cursor.getInt(cursor.getColumnIndex("IsDeleted")) > 0;
                            SkuSet.SkuSetDraft builder = new SkuSet.SkuSetDraft(skuSetId);
                            builder.lastModified = lastModified;
                            builder.deleted = deleted;
                            skuIdToSkuSetInfoMap.put(skuSetId, new SkuSet(builder));
                        } while (cursor.moveToNext());
                    }
                } catch (Throwable e) {
                    Log.e("SkuSetListDao", "[getSkuSetIdToSkuSetUpdateInfoMap]", e);
                    throw e;
                } finally {
                    IO.closeQuietly(cursor);
                }
                skuSetIds = skuIdToSkuSetInfoMap.keySet();
                for (SkuPayload update : (List<SkuPayload>) payload) {
                    SkuSet local = skuIdToSkuSetInfoMap.get(update.skuSetId);
                    if (local == null) {
                        EffectTemplateHelper.SkuSetDbWriter.insertSkuSetList(db, update);
                    } else if (local.lastModified < update.lastModified) {
                        Threads.assertWorkerThread();
                        DBUtility.runRunnableInTransaction(db, new SkuDeleteTask(1, db, update.skuSetId));
                        EffectTemplateHelper.SkuSetDbWriter.insertSkuSetList(db, update);
                    } else if (local.deleted) {
                        List<String> ids = Collections.singletonList(update.skuSetId);
                        try {
                            db.execSQL(DBUtility.prepareSql("UPDATE " + YMKDatabase.qualifyWithLiveDb(db, "SkuSetList")
                                    + " SET IsDeleted = 0 WHERE SkuSetID IN (" + DBUtility.escapeAndJoin(ids) + ")"));
                        } catch (Throwable e) {
                            Log.e("SkuSetListDao", "[resetIsDeletedFlag]", e);
                            throw e;
                        }
                    }
                    // Same pruning as kind 0: after the loop only ids absent from the payload
                    // remain.
                    skuSetIds.remove(update.skuSetId);
                }
                // Sets left in the map were not in the update list.
                if (deleteStale) {
                    for (String skuId : skuSetIds) {
                        if (!skuIdToSkuSetInfoMap.get(skuId).deleted) {
                            Threads.assertWorkerThread();
                            DBUtility.runRunnableInTransaction(db, new SkuDeleteTask(1, db, skuId));
                        }
                    }
                    return;
                }
                return;
            // Any kind other than 0 or 1 treats target as the image view and payload as the Uri to
            // load.
            default:
                ((ProgressivexImageView) target).loadUriDeferred((Uri) payload, deleteStale);
                return;
        }
    }
}
