/*
 * Reads and writes rows of the ReferenceElementInfo table, each holding an Id and a ReferencedIds
 * list that is stored as a string and turned back into a list by TemplatePaths.parseStringList.
 * getById reads one row by Id and builds a ReferenceRecord, giving null when no row matches or any
 * error occurs. save replaces a row in three steps: it checks whether the Id is present, deletes
 * that row if it is, and then inserts the record's own ContentValues. Failures while checking or
 * deleting are only logged, while an exception from the insert is logged and rethrown to the
 * caller.
 */
package com.renvivel.perfectlib.ph.database.ymk.makeupitem;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.makeupcam.template.TemplatePaths;
import com.renvivel.perfectlib.photo.template.ReferenceRecord;

import java.util.Collections;
import java.util.List;

/**
 * The {@link ReferenceRecord} Data Access Object
 */
public abstract class ReferenceElementInfoDao {

    /**
     * Query the {@link ReferenceRecord} with id.
     * 
     * @return The {@link ReferenceRecord} with the matching id, or {@code null} if none is found.
     */
    public static ReferenceRecord getById(final SQLiteDatabase db, String id) {
        Cursor c = null;
        try {
            c =
                    db.query("ReferenceElementInfo",
                            Contract.ReferenceElementInfo.getAllColumns(),
                            "Id=?", new String[] { id }, null,
                            null, null);

            // The cursor is read right after this check, so only the first matching row is used
            // and any further rows with the same Id are ignored.
            if (!DBUtility.hasFirstRow(c)) {
                return null;
            }

            String info = c.getString(c.getColumnIndex("Id"));
            String referencedElementIDs =
                    c.getString(c.getColumnIndex("ReferencedIds"));
            return new ReferenceRecord(info, TemplatePaths.parseStringList(referencedElementIDs));

        } catch (Throwable e) {
            // Any failure here, including a missing column, is logged and reported as null, the
            // same result as a missing row.
            Log.e("ReferenceElementInfoDao", "getByID id: " + id, e);
            return null;
        } finally {
            IO.closeQuietly(c);
        }
    }

    /**
     * Insert a new {@link ReferenceRecord} record.
     */
    public static void save(final SQLiteDatabase db, ReferenceRecord t) {

        // query exist
        final String id = t.id;
        // This stays false if the existence query throws, so a failed check skips the delete and
        // goes straight to the insert.
        boolean exist = false;
        Cursor c = null;
        try {
            c =
                    db.query("ReferenceElementInfo", new String[] { "Id" },
                            "Id=?",
                            new String[] { id },
                            null,
                            null,
                            null, null);
            exist = DBUtility.hasFirstRow(c);
        } catch (Throwable e) {
            Log.e("ReferenceElementInfoDao", "exists", e);
        } finally {
            IO.closeQuietly(c);
        }

        if (exist) {
            // The existing row is removed before inserting so that saving the same Id twice leaves
            // one row; a failed delete is only logged and the insert still runs.
            List<String> ids = Collections.singletonList(t.id);
            try {
                db.execSQL(DBUtility
                        .singleElement(
                                "DELETE FROM " + YMKDatabase.qualifyWithLiveDb(db, "ReferenceElementInfo")
                                        + " WHERE Id IN (" +
                                        DBUtility.escapeAndJoin(ids) + ")"));
            } catch (Throwable e) {
                Log.e("ReferenceElementInfoDao", "delete ids", e);
            }
        }
        final ContentValues value = t.toContentValues();
        try {
            final long rowId =
                    db.insert(YMKDatabase.qualifyWithLiveDb(db, "ReferenceElementInfo"), null, value);
            // A negative row id means the insert did not take; it is logged but not thrown, so the
            // caller sees no error in that case.
            if (rowId < 0) {
                Log.println(5, "ReferenceElementInfoDao", "db.insert failed. id: " + rowId);
            }

        } catch (Throwable e) {
            Log.d("ReferenceElementInfoDao", "db.insert exception: " + e.getMessage());
            // Rethrown after logging, unlike the query and delete failures above, which are
            // swallowed.
            throw e;
        }
    }

}
