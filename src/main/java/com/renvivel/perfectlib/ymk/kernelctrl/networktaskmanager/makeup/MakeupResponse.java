/*
 * Gson model for the makeup reply, with the same shape as the face-attribute one. Its result holds
 * a lastModified timestamp plus a brand string and three boolean flags. Defaults come from
 * no-argument constructors, so a reply that omits any level yields 0, "" and false rather than
 * null.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.makeup;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;

@Gsonlizable
public final class MakeupResponse extends GsonBaseResponse {
    /**
     * Initialized here so result is usable even when the JSON has no result object.
     */
    public final MakeupResult result = new MakeupResult();

    // Defaults are assigned in the constructors so the values Gson sets are not inlined as constants.
    @Gsonlizable
    public static final class MakeupCustomFeatureSettings {
        public final String brand;
        public final boolean badLightingLV;
        public final boolean skinsmoothLV;
        public final boolean lookComparisonLV;

        public MakeupCustomFeatureSettings() {
            brand = "";
            badLightingLV = false;
            skinsmoothLV = false;
            lookComparisonLV = false;
        }
    }

    @Gsonlizable
    public static final class MakeupResult {
        /**
         * 0 means the reply had no lastModified value.
         */
        public final long lastModified;
        public final MakeupCustomFeatureSettings customFeature;

        public MakeupResult() {
            lastModified = 0L;
            customFeature = new MakeupCustomFeatureSettings();
        }
    }
}
