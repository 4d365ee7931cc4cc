/*
 * Holds a pattern's thumbnail, ombre values and color references as strings and turns them into a
 * typed JSON string. toJson parses the ombre values with tryParseFloat and the color fields with
 * ColorReference.tryParseInt, wraps each result with toJsonElement, and serializes the tree
 * through GsonBaseResponse.gson. Text that is empty or does not parse becomes a JSON null in the
 * tree instead of failing the call.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.text.TextUtils;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collections;
import java.util.List;

@Gsonlizable
final class PatternInfo {
    public String thumbnail = "";

    /**
     * Defaults to an empty immutable list, so toJson yields an empty color_references array unless
     * the field is replaced; a null list gives a null entry instead.
     */
    public List<ColorReference> colorReferences = Collections.emptyList();

    public String ombreRange = "";

    public String ombreLineOffset = "";

    public PatternInfo() {}

    public final String toJson(String patternGuid) {
        JsonObject json = new JsonObject();
        json.addProperty("pattern_guid", patternGuid);
        json.addProperty("thumbnail", thumbnail);
        json.add("ombre_range", toJsonElement(ombreRange != null ? tryParseFloat(ombreRange) : null));
        json.add("ombre_line_offset", toJsonElement(ombreLineOffset != null ? tryParseFloat(ombreLineOffset) : null));
        // When colorReferences is null, array stays null, and Gson's JsonObject.add stores it as
        // JsonNull.
        JsonArray array = (colorReferences != null ? new JsonArray() : null);
        if (colorReferences != null) {
            for (ColorReference colorReference : colorReferences) {
                JsonObject child = new JsonObject();
                child.addProperty("palette_guid", colorReference.paletteGuid);
                // For example, index "3", color intensity "" and shine intensity "x" give 3, null
                // and null.
                child.add("palette_color_index", toJsonElement(colorReference.paletteColorIndex != null ? ColorReference.tryParseInt(colorReference.paletteColorIndex) : null));
                child.add("color_intensity", toJsonElement(colorReference.colorIntensity != null ? ColorReference.tryParseInt(colorReference.colorIntensity) : null));
                child.add("shine_intensity", toJsonElement(colorReference.shineIntensity != null ? ColorReference.tryParseInt(colorReference.shineIntensity) : null));
                array.add(child);
            }
        }
        json.add("color_references", array);
        return GsonBaseResponse.gson.toJson(json);
    }

    // A missing value becomes JSON null.
    private static JsonElement toJsonElement(Number value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        JsonPrimitive primitive = new JsonPrimitive(value);
        return primitive;
    }

    /**
     * Null, empty or unparseable text gives null and logs the failure; "0.25" gives 0.25f.
     */
    private static Float tryParseFloat(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            return Float.parseFloat(str);
        } catch (Throwable e) {
            Log.e("DatabaseUpgrade_1_32", "[tryParse] failed", e);
            return null;
        }
    }
}
