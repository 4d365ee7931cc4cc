/*
 * Holds one texture link of a palette: the palette id, the texture id and extra data kept as a
 * JSON object. TextureExtraData wraps that object and reads the shimmer color from it, and EMPTY
 * is a shared instance with an empty object, used when a row has no extra data.
 */
package com.renvivel.perfectlib.ph.database.ymk.palette;

import android.graphics.Color;

import com.renvivel.common.gson.GsonHelper;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.google.gson.JsonObject;

import java.util.Objects;

public final class PaletteTexture {
    public static final TextureExtraData EMPTY = new TextureExtraData(new JsonObject(), false);

    public final String paletteId;
    public final String textureId;
    public final TextureExtraData extraData;

    public PaletteTexture(String paletteId, String textureId, TextureExtraData extraData) {
        this.paletteId = paletteId;
        this.textureId = textureId;
        this.extraData = extraData;
    }

    public static final class TextureExtraData {
        public final JsonObject json;

        public TextureExtraData(JsonObject json, boolean skipNullCheck) {
            // A null object throws NullPointerException here, so json is never null afterwards.
            this.json = Objects.requireNonNull(json);
        }

        public int getShimmerColor() {
            String hexColor = GsonHelper.getString(json, "shimmer_color");
            // Only the exact empty string takes this branch; any other value, null included, goes
            // to TemplateUtils.parseColor.
            if (Objects.equals(hexColor, "")) {
                // return opaque white as default
                return Color.WHITE;
            }
            return TemplateUtils.parseColor(hexColor);
        }
    }
}
