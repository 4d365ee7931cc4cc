/*
 * Holds one color reference as four strings read from JSON under snake_case keys, each empty by
 * default, plus a lenient integer parser that PatternInfo uses to turn those strings into numbers.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.text.TextUtils;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.common.utility.Log;
import com.google.gson.annotations.SerializedName;

@Gsonlizable
final class ColorReference {
    @SerializedName("palette_guid")
    public final String paletteGuid;

    @SerializedName("palette_color_index")
    public final String paletteColorIndex;

    @SerializedName("color_intensity")
    public final String colorIntensity;

    @SerializedName("shine_intensity")
    public final String shineIntensity;

    public ColorReference() {
        paletteGuid = "";
        paletteColorIndex = "";
        colorIntensity = "";
        shineIntensity = "";
    }

    /**
     * Returns null for null, empty or non-integer text and logs the failure, so "7" gives 7 but
     * "7.5" gives null.
     */
    public static Integer tryParseInt(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            return Integer.parseInt(str);
        } catch (Throwable e) {
            Log.e("DatabaseUpgrade_1_32", "[tryParse] failed", e);
            return null;
        }
    }
}
