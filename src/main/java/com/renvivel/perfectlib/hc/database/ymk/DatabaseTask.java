/*
 * Maintenance jobs on one SQLiteDatabase, picked by mode: 0 creates IdUsage and copies look and
 * SKU entries into it from IdUsageDatabase, 1 clears cached files of SKUs flagged deleted and
 * removes flagged SkuItem rows, 2 empties the Sku, SkuItem, SkuOnly and SkuItemOnly tables, and
 * any other value empties the four SkuSet tables. Both fields are final, so an instance repeats
 * one job on one database; modes 1 and 2 call Threads.assertWorkerThread before their queries.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ApplyEffectUtility;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.mcsdk.IdUsageDatabase;
import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuDao;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;

import java.util.List;
import java.util.regex.Pattern;

// Runs one of several database maintenance jobs, chosen by mode.
public final class DatabaseTask implements Runnable {
    /**
     * Selects the job in run(): 0, 1 and 2 have their own cases, and every other value, negative
     * ones included, falls through to the SkuSet cleanup.
     */
    public final int mode;
    public final SQLiteDatabase database;

    public DatabaseTask(SQLiteDatabase database, int mode) {
        this.mode = mode;
        this.database = database;
    }

    @Override
    public final void run() {
        SQLiteDatabase db = this.database;
        switch (mode){
            case 0:
                // IF NOT EXISTS lets mode 0 run again on a database that already has the table;
                // KeyId is the primary key, so each id holds at most one row.
                db.execSQL("CREATE TABLE IF NOT EXISTS IdUsage(KeyId TEXT PRIMARY KEY NOT NULL DEFAULT '',ValueTimestamp INTEGER DEFAULT 0,ValueType TEXT NOT NULL DEFAULT '',ValueFolderPath TEXT NOT NULL DEFAULT '',ValueFolderSizeInByte INTEGER DEFAULT 0);");
                db.execSQL("CREATE INDEX IF NOT EXISTS 'index_id_usage' ON IdUsage(KeyId)");

                // copy table
                List<IdUsageDatabase.IdUsageEntry> rowsMCSDK = IdUsageDatabase.getInstance().getByType(IdUsageDatabase.IdType.LOOK);
                for (IdUsageDatabase.IdUsageEntry entry : rowsMCSDK) {
                    // Entries of IdType.LOOK are stored as IdUsageDao.Type.MAKEUP_LOOK, with id,
                    // timestamp, folder path and folder size carried over unchanged.
                    IdUsageDao.addOrUpdate(
                            db,
                            new IdUsageDao.Row(
                                    entry.id,
                                    entry.timestamp,
                                    IdUsageDao.Type.MAKEUP_LOOK,
                                    entry.folderPath,
                                    entry.folderSizeInByte));
                }

                List<IdUsageDatabase.IdUsageEntry> rowsYMKSDK = IdUsageDatabase.getInstance().getByType(IdUsageDatabase.IdType.SKU);
                for (IdUsageDatabase.IdUsageEntry entry2 : rowsYMKSDK) {
                    IdUsageDao.addOrUpdate(
                            db,
                            new IdUsageDao.Row(
                                    entry2.id,
                                    entry2.timestamp,
                                    IdUsageDao.Type.SKU,
                                    entry2.folderPath,
                                    entry2.folderSizeInByte));
                }
                return;
            case 1:
                // Clear cached files of SKUs flagged as deleted, then drop their item rows.
                Threads.assertWorkerThread();
                // Only SkuItem rows are deleted in this mode; the flagged SKUs found here are used
                // only for their guids.
                List<Sku> skus = SkuDao.querySkus(db, "isDeleted=?", null, new String[]{"1"});
                for (Sku sku : skus) {
                    ApplyEffectUtility.cacheCleanerDeleteById(sku.getSkuGuid(), false);
                }

                Threads.assertWorkerThread();
                // d is the number of SkuItem rows removed, which is logged below and is zero when
                // no row was flagged.
                int d = db.delete(
                        YMKDatabase.qualifyWithLiveDb(db, "SkuItem"),
                        "isDeleted = ?",
                        new String[]{"1"});
                Log.println(3, "SkuItemDao", "[removeIsDeleted] delete " + d + " rows!");
                return;
            case 2:
                Threads.assertWorkerThread();
                // A null where clause deletes every row; the four tables are emptied one after
                // another with no transaction here, so a failure midway leaves the earlier tables
                // already empty.
                db.delete(YMKDatabase.qualifyWithLiveDb(db, "Sku"), null, null);
                Threads.assertWorkerThread();
                db.delete(YMKDatabase.qualifyWithLiveDb(db, "SkuItem"), null, null);
                Threads.assertWorkerThread();
                db.delete(YMKDatabase.qualifyWithLiveDb(db, "SkuOnly"), null, null);
                Threads.assertWorkerThread();
                db.delete(YMKDatabase.qualifyWithLiveDb(db, "SkuItemOnly"), null, null);
                break;
            default:
                Pattern pattern = SkuSetUnit.SP_PATTERN;
                // SkuSet and SkuSetItem are emptied without a worker-thread check or logging, and
                // any failure here propagates straight out of run().
                db.delete(YMKDatabase.qualifyWithLiveDb(db, "SkuSet"), null, null);
                db.delete(YMKDatabase.qualifyWithLiveDb(db, "SkuSetItem"), null, null);
                Threads.assertWorkerThread();
                try {
                    // Failures deleting from SkuSetSupportedPattern or SkuSetWearingStyle are
                    // logged under their own tags and rethrown, so a failure in the first leaves
                    // SkuSetWearingStyle untouched.
                    Threads.assertWorkerThread();
                    db.delete(YMKDatabase.qualifyWithLiveDb(db, "SkuSetSupportedPattern"), null, null);
                } catch (Throwable e2) {
                    Log.e("SkuSetSupportedPatternDao", "[deleteAll] failed", e2);
                    throw e2;
                }
                Threads.assertWorkerThread();
                try {
                    Threads.assertWorkerThread();
                    db.delete(YMKDatabase.qualifyWithLiveDb(db, "SkuSetWearingStyle"), null, null);
                } catch (Throwable e2) {
                    Log.e("SkuSetWearingStyleDao", "[deleteAll] failed", e2);
                    throw e2;
                }
        }
    }
}
