/*
 * Deletes the SkuSetListSupportedPattern rows for one set id through BaseDao.deleteByColumn on the
 * column SkuSetId, logs the count, and logs and then rethrows any failure.
 */
package com.renvivel.perfectlib.ph.database.ymk.skuset;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.database.ymk.BaseDao;

import java.util.Objects;

public abstract class SkuSetListSupportedPatternDao {

    private static final String TAG = "SkuSetListSupportedPatternDao";

    public static void deleteBySkuSetId(
            final SQLiteDatabase db, 
            final String skuSetId) 
    {
        // The thread assertion comes first; the null checks then throw NullPointerException for a
        // null database or id before any delete is attempted.
        Threads.assertWorkerThread();
        Objects.requireNonNull(db);
        Objects.requireNonNull(skuSetId);
        try {
            final int rowsAffected = BaseDao.deleteByColumn(
                    db, 
                    "SkuSetListSupportedPattern",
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
