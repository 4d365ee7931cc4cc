/*
 * Supplies one shared Gson instance with custom deserializers for color entries and multi-language
 * text. Color entries can arrive either as a bare string or as an object, and the nested
 * deserializer turns both forms into a ColorEntry.
 */
package com.renvivel.perfectlib.ph.database.ymk.makeup;

import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupProcessor.Makeup.Preset.Effect.ColorGroup.ColorEntry;
import com.renvivel.perfectlib.ph.template.idc.MultiLangText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public abstract class GsonProvider {

    /**
     * Built once when the class loads and reused; MakeupLookMetadata parses its zipInfo JSON with
     * it, so those two adapters apply there.
     */
    public static final Gson GSON = new GsonBuilder().registerTypeAdapter(MakeupProcessor.Makeup.Preset.Effect.ColorGroup.ColorEntry.class, new ElementDeserializer()).registerTypeAdapter(MultiLangText.class, new MultiLangText.MultiLangTextDeserializer())
            .create();

    public static final class ElementDeserializer implements JsonDeserializer<ColorEntry> {

        // A color entry is either a plain string or an object with optional fields; missing fields become "".
        @Override
        public final ColorEntry deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) {
            // Any primitive, a number included, goes through getAsString, so 12 becomes the inner
            // text "12" with an empty attr guid.
            if (json instanceof JsonPrimitive) {
                // json: a plain string holding the inner text
                return new ColorEntry("", json.getAsString());
            } else {
                // json: {
                //  "attr_guid": "",
                //  "inner_text": ""
                // }
                JsonObject jsonObject = json.getAsJsonObject();
                // Each field is looked up separately, so {"inner_text": "x"} gives attr guid ""
                // and inner text "x".
                JsonElement obj = jsonObject.get("attr_guid");
                String attrGuid = obj != null ? obj.getAsString() : "";
                JsonElement txtObj = jsonObject.get("inner_text");
                String innerText = txtObj != null ? txtObj.getAsString() : "";
                return new ColorEntry(attrGuid, innerText);
            }
        }
    }

}
