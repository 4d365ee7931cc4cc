// Stand-in for the try-on SDK's palette-style table access, which the tree does not hold: removes
// the PaletteStyleInfo rows (palette_guid, style_guid, ...) of deleted palettes, beside the colour,
// texture and shape rows PaletteInfoDao removes.
package com.renvivel.perfectlib.ph.database.ymk.palette;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;

import java.util.Collections;
import java.util.List;

public final class PaletteStyleInfoDao {
    private PaletteStyleInfoDao() { }

    public static void deleteByPaletteIds(SQLiteDatabase db, List<String> paletteIds) {
        if (paletteIds.isEmpty()) {
            return;
        }
        String placeholders = TextUtils.join(",", Collections.nCopies(paletteIds.size(), "?"));
        try {
            db.delete(YMKDatabase.qualifyWithLiveDb(db, "PaletteStyleInfo"), "palette_guid IN (" + placeholders + ")",
                    paletteIds.toArray(new String[0]));
        } catch (Throwable e) {
            Log.e("PaletteStyleInfoDao", "delete by palette ids", e);
        }
    }
}
