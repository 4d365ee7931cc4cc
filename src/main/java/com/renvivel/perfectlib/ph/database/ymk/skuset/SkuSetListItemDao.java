/*
 * Deletes every SkuSetListItem row whose SkuSetId matches, using the table name qualified by
 * YMKDatabase.qualifyWithLiveDb and a bound argument, then logs the row count whatever it is,
 * including 0.
 */
package com.renvivel.perfectlib.ph.database.ymk.skuset;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;

public abstract class SkuSetListItemDao {

    private static final String TAG = "SkuSetListItemDao";

    public static void deleteBySkuSetId(
            final SQLiteDatabase db, 
            final String skuSetId) 
    {
        final String qualifiedTable = 
                YMKDatabase.qualifyWithLiveDb(db, "SkuSetListItem");
        final int rowsAffected = db.delete(
                qualifiedTable,
                "SkuSetId = ?",
                new String[]{skuSetId});
        Log.println(3,
              TAG,
              "[delete] delete id: " + skuSetId + ", rowsAffected != 1, rowsAffected: " + rowsAffected);
    }

}
