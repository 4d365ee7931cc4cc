/*
 * Reads and deletes rows of the SkuSet table, using an open database supplied by the caller.
 * getSkuSets selects the rows whose id is in a given list and rebuilds each one as a SkuSet
 * through a SkuSetDraft, parsing the JSON metadata column. deleteSkuSet removes one row by id and
 * only logs when the count is not one.
 */
package com.renvivel.perfectlib.ph.database.ymk.skuset;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SkuSetDao {

    private static final String TAG = "SkuSetDao";

    public static List getSkuSets(
            final SQLiteDatabase db, 
            final List skuSetIds) {
        // The ids go into the SQL text through DBUtility.escapeAndJoin rather than as selection
        // arguments, which is why selectionArgs in the query is null.
        final String selection = "SkuSetID IN (" + DBUtility.escapeAndJoin(skuSetIds) + ')';
        Cursor dbCursor = null;
        try {
            dbCursor = db.query(
                    "SkuSet",
                    Contract.SkuSet.getAllColumns(),
                    selection,
                    null /* selectionArgs */,
                    null /* groupBy */,
                    null /* having */,
                    null /* orderBy */,
                    null /* limit */);

            // No matching row gives Collections.emptyList(), which cannot be modified, while any
            // match gives a new ArrayList.
            if (!DBUtility.hasFirstRow(dbCursor)) {
                return Collections.emptyList();
            }

            final List ret = new ArrayList<>();

            // The body reads the current row before advancing, so it relies on the cursor already
            // sitting on the first row after the check above; the loop ends when moveToNext
            // returns false.
            do {
                final int idColumn = dbCursor.getColumnIndex("SkuSetID");
                final int typeColumn = dbCursor.getColumnIndex("Type");
                final int vendorColumn = dbCursor.getColumnIndex("Vendor");
                final int customerIdColumn = dbCursor.getColumnIndex("CustomerId");
                final int lastModifiedColumn = dbCursor.getColumnIndex("LastModified");
                final int makeupVersionColumn = dbCursor.getColumnIndex("MakeupVersion");
                final int metadataColumn = dbCursor.getColumnIndex("Metadata");
                final int isDeletedColumn = dbCursor.getColumnIndex("IsDeleted");
                final String id = dbCursor.getString(idColumn);
                final String type = dbCursor.getString(typeColumn);
                final String vendor = dbCursor.getString(vendorColumn);
                final String customerId = dbCursor.getString(customerIdColumn);
                final long lastModified = dbCursor.getLong(lastModifiedColumn);
                final String makeupVersion = dbCursor.getString(makeupVersionColumn);
                final String metadata = dbCursor.getString(metadataColumn);
                final boolean isDeleted = dbCursor.getInt(isDeletedColumn) > 0;
                final SkuSet.SkuSetDraft skuSet = new SkuSet.SkuSetDraft(id);
                skuSet.type = type;
                skuSet.vendor = vendor;
                skuSet.customerId = customerId;
                skuSet.lastModified = lastModified;
                skuSet.makeupVersion = makeupVersion;
                // Metadata was written as JSON by SkuSet.toContentValues through
                // GsonHelper.stringGson and is parsed back here through GsonBaseResponse.gson.
                skuSet.metadata = GsonBaseResponse.gson.fromJson(metadata, SkuSet.SkuSetMetadata.class);
                skuSet.deleted = isDeleted;
                ret.add(new SkuSet(skuSet));
            } while (dbCursor.moveToNext());
            return ret;
        } catch (Throwable e) {
            Log.e(TAG, "[getSkuSets]", e);
            throw e;
        } finally {
            // Runs on both the return and the throw paths, so the cursor is closed whether or not
            // rows were read.
            IO.closeQuietly(dbCursor);
        }
    }

    public static void deleteSkuSet(
            final SQLiteDatabase db, 
            final String skuSetId) 
    {
        final String qualifiedTable = 
                YMKDatabase.qualifyWithLiveDb(db, "SkuSet");
        // The id is bound as a selection argument, and the table name is the one returned by
        // YMKDatabase.qualifyWithLiveDb.
        final int rowsAffected = db.delete(
                qualifiedTable,
                "SkuSetID = ?",
                new String[]{skuSetId});
        // Zero rows, as when the id is absent, or more than one row only produce a log message;
        // the method neither throws nor returns the count.
        if (rowsAffected != 1) {
            Log.println(5,
                  TAG,
                  "[delete] delete id: " + skuSetId + ", rowsAffected != 1, rowsAffected: " + rowsAffected);
        }
    }

}
