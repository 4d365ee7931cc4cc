package com.renvivel.perfectlib.ph.database.ymk.skuset;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;

public abstract class SkuSetItemDao {

    private static final String TAG = "SkuSetItemDao";

    /**
     * Removes every SkuSetItem row for the given set id; any count, including zero, is accepted.
     */
    public static void deleteBySkuSetId(
            final SQLiteDatabase db, 
            final String skuSetId) 
    {
        final String qualifiedTable = 
                YMKDatabase.qualifyWithLiveDb(db, "SkuSetItem");
        final int rowsAffected = db.delete(
                qualifiedTable,
                "SkuSetId = ?",
                new String[]{skuSetId});
        // Logged at debug level for every call, whatever the count.
        Log.println(3,
              TAG,
              "[delete] delete id: " + skuSetId + ", rowsAffected != 1, rowsAffected: " + rowsAffected);
    }

}
