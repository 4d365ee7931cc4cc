/*
 * Gson model for the face-attribute reply, nested under the fields that GsonBaseResponse declares.
 * Its result holds a lastModified timestamp and four custom feature values. Each level is built by
 * a no-argument constructor, so a reply that omits result or customFeature still leaves those
 * fields set to their defaults: 0, an empty brand and three false flags.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.faceattribute;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;

@Gsonlizable
public final class FaceAttributeResponse extends GsonBaseResponse {
    /**
     * Created up front so callers reading result need no null check when the JSON leaves it out.
     */
    public final FaceAttributeResult result = new FaceAttributeResult();

    // Defaults are assigned in the constructors so the values Gson sets are not inlined as constants.
    @Gsonlizable
    public static final class CustomFeatureSettings {
        public final String brand;
        public final boolean badLightingLV;
        public final boolean skinsmoothLV;
        public final boolean lookComparisonLV;

        public CustomFeatureSettings() {
            brand = "";
            badLightingLV = false;
            skinsmoothLV = false;
            lookComparisonLV = false;
        }
    }

    @Gsonlizable
    public static final class FaceAttributeResult {
        /**
         * Stays 0 when the reply has no lastModified value.
         */
        public final long lastModified;
        public final CustomFeatureSettings customFeature;

        public FaceAttributeResult() {
            lastModified = 0L;
            customFeature = new CustomFeatureSettings();
        }
    }
}
