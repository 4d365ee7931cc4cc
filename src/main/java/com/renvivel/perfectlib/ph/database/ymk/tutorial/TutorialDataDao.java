/*
 * Converts tutorial records to and from rows of the TutorialInfo table by overriding the two
 * conversion methods of BaseDao. toContentValues flattens a record into column values and stores
 * the payload object as JSON text. fromCursor reverses this: it reads each column, parses the JSON
 * back into a payload and builds the record through its Builder.
 */
package com.renvivel.perfectlib.ph.database.ymk.tutorial;

import android.content.ContentValues;
import android.database.Cursor;

import com.renvivel.common.gson.GsonHelper;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.ymk.BaseDao;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.look.GetTutorialByGuidResponse$Payload;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.look.GetTutorialByGuidResponse$TutorialData;

public final class TutorialDataDao extends BaseDao<GetTutorialByGuidResponse$TutorialData> {
    /**
     * Shared instance bound to the TutorialInfo table and the column list from Contract.
     */
    public static final TutorialDataDao instance = new TutorialDataDao("TutorialInfoDao", "TutorialInfo", Contract.TutorialInfo.columnNames);

    @Override
    public final ContentValues toContentValues(final GetTutorialByGuidResponse$TutorialData o) {
        final GetTutorialByGuidResponse$TutorialData data = o;
        final ContentValues contentValues = new ContentValues();
        contentValues.put("guid", data.guid);
        // The payload is written as one JSON text column. fromCursor parses it back with the same
        // plainGson instance, so both directions depend on the same serializer settings.
        contentValues.put("payload", GsonHelper.plainGson.toJson(data.payload));
        contentValues.put("type", data.type);
        contentValues.put("expiredDate", data.expiredDate);
        contentValues.put("lastModified", data.lastModified);
        contentValues.put("isDownloaded", data.isDownloaded);
        return contentValues;
    }

    @Override
    public final GetTutorialByGuidResponse$TutorialData fromCursor(final Cursor cursor) {
        final String guid = getColumnString(cursor, "guid");
        final String type = getColumnString(cursor, "type");
        final String payload = getColumnString(cursor, "payload");
        final String expiredDate = getColumnString(cursor, "expiredDate");
        final long lastModified = cursor.getLong(cursor.getColumnIndex("lastModified"));
        // Any non-zero stored value reads as true, and 0 reads as false.
        final boolean isDownloaded = cursor.getInt(cursor.getColumnIndex("isDownloaded")) != 0;
        final GetTutorialByGuidResponse$TutorialData.Builder builder = new GetTutorialByGuidResponse$TutorialData.Builder();
        builder.guid = guid;
        builder.type = type;
        // If the payload column is null, fromJson returns null and the record gets a null payload.
        builder.payload = GsonHelper.plainGson.fromJson(payload, GetTutorialByGuidResponse$Payload.class);
        builder.expiredDate = expiredDate;
        builder.lastModified = lastModified;
        builder.isDownloaded = isDownloaded;
        // Each column written by toContentValues is read back above, so adding a field means
        // changing both methods.
        return new GetTutorialByGuidResponse$TutorialData(builder);
    }

    public TutorialDataDao(final String tag, final String table, final String[] columns) {
        super(tag, table, columns);
    }
}
