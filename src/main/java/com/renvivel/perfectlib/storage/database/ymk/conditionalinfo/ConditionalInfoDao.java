/*
 * Maps rows of the ConditionalInfo table to ConditionalInfo objects and back, through the GUID and
 * Info columns. The shared instance passes the table name and column list to BaseDao.
 */
package com.renvivel.perfectlib.storage.database.ymk.conditionalinfo;

import android.content.ContentValues;
import android.database.Cursor;

import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.ymk.BaseDao;

import java.util.Objects;

public final class ConditionalInfoDao extends BaseDao<ConditionalInfo> {
    public static final ConditionalInfoDao instance = new ConditionalInfoDao("ConditionalInfoDao", "ConditionalInfo", Contract.ConditionalInfo.columnNames);

    @Override
    public final ConditionalInfo fromCursor(Cursor cursor) {
        String guid = getColumnString(cursor, "GUID");
        String info = cursor.getString(cursor.getColumnIndex("Info"));
        ConditionalInfo.Builder builder = new ConditionalInfo.Builder();
        // A NULL GUID or Info column throws NullPointerException here, so no object is built with
        // a missing value.
        builder.guid = Objects.requireNonNull(guid);
        builder.info = Objects.requireNonNull(info);
        return new ConditionalInfo(builder);
    }

    @Override
    public final ContentValues toContentValues(ConditionalInfo conditionalInfo) {
        ContentValues values = new ContentValues();
        // Writes the same two columns that fromCursor reads.
        values.put("GUID", conditionalInfo.guid);
        values.put("Info", conditionalInfo.info);
        return values;
    }

    public ConditionalInfoDao(String tag, String tableName, String[] columnNames) {
        super(tag, tableName, columnNames);
    }
}
