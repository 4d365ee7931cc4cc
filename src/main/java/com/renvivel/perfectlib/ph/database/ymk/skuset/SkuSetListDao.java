/*
 * Deletes the SkuSetList rows for one set id, matched on the column SkuSetID with a bound
 * argument. It logs a message whenever the number removed is not one, for example 0 when nothing
 * matched, and it never throws because of that count.
 */
package com.renvivel.perfectlib.ph.database.ymk.skuset;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;

public abstract class SkuSetListDao {

    private static final String TAG = "SkuSetListDao";

    public static void deleteBySkuSetId(
            final SQLiteDatabase db, 
            final String skuSetId) 
    {
        final String qualifiedTable = 
                YMKDatabase.qualifyWithLiveDb(db, "SkuSetList");
        final int rowsAffected = db.delete(
                qualifiedTable,
                "SkuSetID = ?",
                new String[]{skuSetId});
        if (rowsAffected != 1) {
            Log.println(5,
                  TAG,
                  "[delete] delete id: " + skuSetId + ", rowsAffected != 1, rowsAffected: " + rowsAffected);
        }
    }

}
