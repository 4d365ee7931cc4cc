// Stand-in for the try-on SDK's EffectInfo table access, which the tree does not hold: reads the
// effect rows of a look (PresetGUID = look GUID) from the EffectInfo table (Contract.EffectInfo).
// Ext_1/Ext_2 are not read: what the SDK keeps there is not in the tree.
package com.renvivel.perfectlib.ph.database.ymk.look;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.makeupcam.template.EffectInfo;

import java.util.ArrayList;
import java.util.List;

public final class EffectInfoDao {
    private EffectInfoDao() { }

    /** GUIDs of the effects of the look, in list order. */
    public static List<String> listEffectGuids(SQLiteDatabase db, String lookGuid) {
        List<String> guids = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.query(YMKDatabase.qualifyWithLiveDb(db, "EffectInfo"), new String[]{"GUID"},
                    "PresetGUID = ?", new String[]{lookGuid}, null, null, "ListOrder");
            while (cursor != null && cursor.moveToNext()) {
                guids.add(cursor.getString(0));
            }
        } catch (Throwable e) {
            Log.e("EffectInfoDao", "[listEffectGuids] " + lookGuid, e);
        } finally {
            IO.closeQuietly(cursor);
        }
        return guids;
    }

    /** The effect row with the GUID, or null when there is none or it can't be read. */
    public static EffectInfo getEffectInfo(SQLiteDatabase db, String guid) {
        Cursor cursor = null;
        try {
            cursor = db.query(YMKDatabase.qualifyWithLiveDb(db, "EffectInfo"), Contract.EffectInfo.getAllColumns(),
                    "GUID = ?", new String[]{guid}, null, null, null, "1");
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            EffectInfo.Builder builder = new EffectInfo.Builder(
                    cursor.getString(cursor.getColumnIndex("GUID")),
                    cursor.getString(cursor.getColumnIndex("PresetGUID")),
                    cursor.getString(cursor.getColumnIndex("PatternGUID")),
                    cursor.getString(cursor.getColumnIndex("EffectType")));
            builder.colorCount = cursor.getString(cursor.getColumnIndex("ColorCount"));
            builder.colorSetId = cursor.getString(cursor.getColumnIndex("ColorSetGUID"));
            builder.intensitiesJson = cursor.getString(cursor.getColumnIndex("Intensity"));
            builder.order = cursor.getString(cursor.getColumnIndex("ListOrder"));
            builder.extrasJson = cursor.getString(cursor.getColumnIndex("ExtraData"));
            return new EffectInfo(builder);
        } catch (Throwable e) {
            Log.e("EffectInfoDao", "[getEffectInfo] " + guid, e);
            return null;
        } finally {
            IO.closeQuietly(cursor);
        }
    }
}
