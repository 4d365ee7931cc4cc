/*
 * Rewrites one SKU and its items. It first soft-deletes the guid through SkuDeleteTask inside
 * DBUtility.runRunnableInTransaction. It then deletes the SKU row, writes a fresh one with
 * replace, and for each item deletes by itemGuid and replaces it. kind 0 writes the Sku and
 * SkuItem tables and any other value the SkuOnly and SkuItemOnly tables, passing 0 or 1 on to
 * SkuDeleteTask so both steps touch the same pair. Each step expects a worker thread, as the
 * Threads.assertWorkerThread calls require.
 */
package app.database.sku;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemOnly;

import java.util.Collections;
import java.util.List;

public final class SkuSaveTask implements Runnable {
    public final SQLiteDatabase database;
    public final Sku2 sku;
    public final int kind;

    public SkuSaveTask(SQLiteDatabase database, Sku2 sku, int kind) {
        this.kind = kind;
        this.database = database;
        this.sku = sku;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // Sku / SkuItem tables
                    Sku2 sku = this.sku;
                    // A one-element list is built because SkuDeleteTask works on a list of guids.
                    List skuGuids = Collections.singletonList(sku.skuGUID);
                    Log.h(3, "SkuDbHelper", "[markAsDeleted] start, skuGuids=" + skuGuids);
                    SQLiteDatabase database = this.database;
                    // The mark-as-deleted step runs through DBUtility.runRunnableInTransaction before the new row is
                    // written, so the replace below is the last write for this guid.
                    DBUtility.runRunnableInTransaction(database, new SkuDeleteTask(0, database, skuGuids));
                    // SkuDao.deleteSku is called with the same guid before the fresh row is built
                    // from the Sku2 object through new Sku(sku).
                    SkuDao.deleteSku(database, sku.skuGUID);
                    Sku skuRow = new Sku(sku);
                    Threads.assertWorkerThread();
                    ContentValues values = skuRow.toContentValues();
                    try {
                        long rowId = database.replace(YMKDatabase.qualifyWithLiveDb(database, "Sku"), null, values);
                        // SQLiteDatabase.replace reports failure by returning -1 instead of
                        // throwing, so a negative id is only logged and the method goes on to the
                        // items; the catch handles anything thrown and rethrows it after logging.
                        if (rowId < 0L) {
                            Log.h(5, "SkuDao", "[insertOrReplace] failed. id: " + rowId);
                        }
                    } catch (Throwable e) {
                        Log.e("SkuDao", "[insertOrReplace] error", e);
                        throw e;
                    }
                    // Each item is handled alone: for a SKU with two items this loop runs two
                    // deletes and two replaces; the delete's row count is logged but not checked,
                    // so 0 rows is not an error.
                    for (Sku2.SkuItem item : sku.items) {
                        String itemGuid = item.itemGUID;
                        String[] whereArgs = {itemGuid};
                        Threads.assertWorkerThread();
                        Log.h(3, "SkuItemDao", "[delete] delete id: " + itemGuid + ", rowsAffected: " + database.delete(YMKDatabase.qualifyWithLiveDb(database, "SkuItem"), "itemGuid = ?", whereArgs));
                        String skuGuid = sku.skuGUID;
                        // Item rows are built with SkuItemOnly and the parent skuGuid, and written
                        // here to the SkuItem table.
                        SkuItemOnly itemRow = new SkuItemOnly(skuGuid, item);
                        Threads.assertWorkerThread();
                        ContentValues itemValues = itemRow.toContentValues();
                        try {
                            long rowId = database.replace(YMKDatabase.qualifyWithLiveDb(database, "SkuItem"), null, itemValues);
                            if (rowId < 0L) {
                                Log.h(5, "SkuItemDao", "[insertOrReplace] failed. id: " + rowId);
                            }
                        } catch (Throwable e) {
                            Log.e("SkuItemDao", "[insertOrReplace] error", e);
                            throw e;
                        }
                    }
                    return;
                }
            default:
                {
                    // SkuOnly / SkuItemOnly tables
                    Sku2 sku = this.sku;
                    List skuGuids = Collections.singletonList(sku.skuGUID);
                    Log.h(3, "SkuDbHelper", "[markAsDeleted] start, skuGuids=" + skuGuids);
                    SQLiteDatabase database = this.database;
                    // kind 1 here makes SkuDeleteTask flag rows in SkuOnly and SkuItemOnly, the
                    // same tables this branch rewrites.
                    DBUtility.runRunnableInTransaction(database, new SkuDeleteTask(1, database, skuGuids));
                    String skuGuid = sku.skuGUID;
                    String[] skuWhereArgs = {skuGuid};
                    Threads.assertWorkerThread();
                    int delete = database.delete(YMKDatabase.qualifyWithLiveDb(database, "SkuOnly"), "skuGuid = ?", skuWhereArgs);
                    // Unlike kind 0, this branch deletes the SKU row directly by skuGuid and
                    // checks the count: 0 rows, as for a guid not yet stored, or more than one are
                    // logged, and the write continues either way.
                    if (delete != 1) {
                        Log.h(5, "SkuOnlyDao", "[delete] delete id: " + skuGuid + ", rowsAffected != 1, rowsAffected: " + delete);
                    }
                    Sku skuRow = new Sku(sku);
                    Threads.assertWorkerThread();
                    ContentValues values = skuRow.toContentValues();
                    try {
                        long rowId = database.replace(YMKDatabase.qualifyWithLiveDb(database, "SkuOnly"), null, values);
                        if (rowId < 0L) {
                            Log.h(5, "SkuOnlyDao", "[insertOrReplace] failed. id: " + rowId);
                        }
                    } catch (Throwable e) {
                        Log.e("SkuOnlyDao", "[insertOrReplace] error", e);
                        throw e;
                    }
                    // Items follow the same delete-then-replace pattern as kind 0, against
                    // SkuItemOnly.
                    for (Sku2.SkuItem item : sku.items) {
                        String itemGuid = item.itemGUID;
                        String[] whereArgs = {itemGuid};
                        Threads.assertWorkerThread();
                        Log.h(3, "SkuItemOnlyDao", "[delete] delete id: " + itemGuid + ", rowsAffected: " + database.delete(YMKDatabase.qualifyWithLiveDb(database, "SkuItemOnly"), "itemGuid = ?", whereArgs));
                        String itemSkuGuid = sku.skuGUID;
                        SkuItemOnly itemRow = new SkuItemOnly(itemSkuGuid, item);
                        Threads.assertWorkerThread();
                        ContentValues itemValues = itemRow.toContentValues();
                        try {
                            long rowId = database.replace(YMKDatabase.qualifyWithLiveDb(database, "SkuItemOnly"), null, itemValues);
                            if (rowId < 0L) {
                                Log.h(5, "SkuItemOnlyDao", "[insertOrReplace] failed. id: " + rowId);
                            }
                        } catch (Throwable e) {
                            Log.e("SkuItemOnlyDao", "[insertOrReplace] error", e);
                            throw e;
                        }
                    }
                    return;
                }
        }
    }
}
