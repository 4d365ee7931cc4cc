/*
 * Describes a lip shape as five string attributes (mask, shadow, highlight, ombre and
 * region-of-interest start) plus six integer intensities, built from JSON text by fromJson. A
 * missing key defaults to an empty string or to 0, and the parse returns null only when building
 * the JSONObject fails.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import org.json.JSONObject;

public final class LipstickShape {
    public final String maskPath;
    public final String shadowPath;
    public final String highlightPath;
    public final String lipShapeOmbrePath;
    /**
     * Kept as the raw string from JSON; it is not parsed into numbers here.
     */
    public final String roiStart;
    public final int height;
    public final int heightUpper;
    public final int heightLower;
    public final int size;
    public final int width;
    public final int mshaped;

    public LipstickShape(final String maskPath,
                         final String shadowPath,
                         final String highlightPath,
                         final String lipShapeOmbrePath,
                         final String roiStart,
                         final int height,
                         final int heightUpper,
                         final int heightLower,
                         final int size,
                         final int width,
                         final int mshaped) {
        this.maskPath = maskPath;
        this.shadowPath = shadowPath;
        this.highlightPath = highlightPath;
        this.lipShapeOmbrePath = lipShapeOmbrePath;
        this.roiStart = roiStart;
        this.height = height;
        this.heightUpper = heightUpper;
        this.heightLower = heightLower;
        this.size = size;
        this.width = width;
        this.mshaped = mshaped;
    }

    /**
     * Reads the key as text, defaulting to "0", trims it and parses a decimal int; any failure
     * yields 0, so " 35 " gives 35, while a missing key, "abc" or "12.5" all give 0.
     */
    public static int parseIntAttribute(final String key, final JSONObject jsonObject) {
        try {
            final String str = jsonObject.optString(key, "0").trim();
            return Integer.parseInt(str);
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * Each int attribute goes through parseIntAttribute, so a bad number never fails the whole
     * parse; only a JSONObject construction failure reaches the catch, which prints the stack
     * trace and returns null, so callers must handle a null result.
     */
    public static LipstickShape fromJson(final String json) {
        try {
            final JSONObject jsonObject = new JSONObject(json);
            // The arguments must follow the constructor order: the five strings, then height,
            // upper, lower, size, width and m-shaped.
            return new LipstickShape(
                    jsonObject.optString("attr_mask", ""),
                    jsonObject.optString("attr_shadow", ""),
                    jsonObject.optString("attr_highlight", ""),
                    jsonObject.optString("attr_lip_shape_ombre", ""),
                    jsonObject.optString("attr_lip_shape_roi_start", ""),
                    parseIntAttribute("attr_height_intensity", jsonObject),
                    parseIntAttribute("attr_height_upper_intensity", jsonObject),
                    parseIntAttribute("attr_height_lower_intensity", jsonObject),
                    parseIntAttribute("attr_size_intensity", jsonObject),
                    parseIntAttribute("attr_width_intensity", jsonObject),
                    parseIntAttribute("attr_mshaped_intensity", jsonObject));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public final String getMaskPath() {
        return maskPath;
    }

    public final String getShadowPath() {
        return shadowPath;
    }

    public final String getHighlightPath() {
        return highlightPath;
    }

    public final String getLipShapeOmbrePath() {
        return lipShapeOmbrePath;
    }

    public final String getRoiStart() {
        return roiStart;
    }

    public final int getHeight() {
        return height;
    }

    public final int getHeightUpper() {
        return heightUpper;
    }

    public final int getHeightLower() {
        return heightLower;
    }

    public final int getSize() {
        return size;
    }

    public final int getWidth() {
        return width;
    }

    public final int getMshaped() {
        return mshaped;
    }
}
