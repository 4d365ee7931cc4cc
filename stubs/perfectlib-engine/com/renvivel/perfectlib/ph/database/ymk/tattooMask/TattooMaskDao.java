// Stand-in for the try-on SDK's tattoo-mask table access, which the tree does not hold: removes the
// TattooMaskInfo rows of deleted patterns (the counterpart of MaskInfoDao.deleteByPatternIds).
package com.renvivel.perfectlib.ph.database.ymk.tattooMask;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;

import java.util.Collections;
import java.util.List;

public final class TattooMaskDao {
    private TattooMaskDao() { }

    public static void deleteByPatternIds(SQLiteDatabase db, List<String> patternIds) {
        if (patternIds.isEmpty()) {
            return;
        }
        String placeholders = TextUtils.join(",", Collections.nCopies(patternIds.size(), "?"));
        try {
            db.delete(YMKDatabase.qualifyWithLiveDb(db, "TattooMaskInfo"), "PatternId IN (" + placeholders + ")",
                    patternIds.toArray(new String[0]));
        } catch (Throwable e) {
            Log.e("TattooMaskDao", "delete by pattern ids", e);
        }
    }
}
