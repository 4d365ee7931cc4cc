/*
 * Deletes the SkuSetListWearingStyle rows whose SkuSetId equals the given id through
 * BaseDao.deleteByColumn and logs how many went; zero is logged like any other count.
 */
package com.renvivel.perfectlib.ph.database.ymk.skuset;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.database.ymk.BaseDao;

import java.util.Objects;

public abstract class SkuSetListWearingStyleDao {

    private static final String TAG = "SkuSetListWearingStyleDao";

    public static void deleteBySkuSetId(
            final SQLiteDatabase db, 
            final String skuSetId) 
    {
        // Checks run in order, the thread first, then a null database, then a null id, each before
        // the delete.
        Threads.assertWorkerThread();
        Objects.requireNonNull(db);
        Objects.requireNonNull(skuSetId);
        try {
            final int rowsAffected = BaseDao.deleteByColumn(
                    db, 
                    "SkuSetListWearingStyle",
                    "SkuSetId", 
                    skuSetId);
            Log.println(
                    3, 
                    TAG,
                    "[delete] skuSetId=" + skuSetId + ", rowsAffected=" + rowsAffected);
        } catch (final Throwable e) {
            Log.e(TAG, "[delete] failed", e);
            throw e;
        }
    }
}
