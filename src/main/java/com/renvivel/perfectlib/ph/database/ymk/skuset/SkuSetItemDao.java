/*
 * Deletes and reads the SkuSetItem rows that belong to one set id, naming the table through
 * YMKDatabase.qualifyWithLiveDb in both cases. Deletion logs how many rows went, and reading
 * builds each SkuSetItem through a draft.
 */
package com.renvivel.perfectlib.ph.database.ymk.skuset;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;

public abstract class SkuSetItemDao {

    private static final String TAG = "SkuSetItemDao";

    public static void deleteBySkuSetId(
            final SQLiteDatabase db, 
            final String skuSetId) 
    {
        final String qualifiedTable = 
                YMKDatabase.qualifyWithLiveDb(db, "SkuSetItem");
        // Removes every row with the given set id, so both several rows and none are normal
        // outcomes.
        final int rowsAffected = db.delete(
                qualifiedTable,
                "SkuSetId = ?",
                new String[]{skuSetId});
        Log.println(3,
              TAG,
              "[delete] delete id: " + skuSetId + ", rowsAffected != 1, rowsAffected: " + rowsAffected);
    }

    /**
     * The items of one set, in row order; an empty list when the set has none.
     */
    public static java.util.List<SkuSetItem> getBySkuSetId(
            final SQLiteDatabase db,
            final String skuSetId)
    {
        final java.util.List<SkuSetItem> items = new java.util.ArrayList<>();
        android.database.Cursor cursor = null;
        try {
            // A null column array asks for all columns; the id is bound as a selection argument.
            cursor = db.query(YMKDatabase.qualifyWithLiveDb(db, "SkuSetItem"), null, "SkuSetId = ?", new String[]{skuSetId}, null, null, null);
            // A fresh cursor starts before the first row, so moveToNext visits each row in turn,
            // and a set with no items leaves the list empty.
            while (cursor.moveToNext()) {
                // The set id comes from the argument rather than from the row, since the query
                // already matched on it.
                final SkuSetItem.SkuSetItemDraft draft = new SkuSetItem.SkuSetItemDraft(skuSetId);
                draft.skuGuid = cursor.getString(cursor.getColumnIndex("SkuGuid"));
                draft.itemGuid = cursor.getString(cursor.getColumnIndex("ItemGuid"));
                draft.metadata = cursor.getString(cursor.getColumnIndex("Metadata"));
                items.add(new SkuSetItem(draft));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }
}
