/*
 * Gson model for the SelraTia settings reply: a result with a lastModified timestamp and custom
 * feature values (brand plus three flags). No-argument constructors set every default, so missing
 * JSON objects leave 0, "" and false in place of null.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.selratia;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;

@Gsonlizable
public final class SelraTiaSettingsResponse extends GsonBaseResponse {
    /**
     * Non-null by construction, even if the JSON omits the result object.
     */
    public final SelraTiaSettingsResult result = new SelraTiaSettingsResult();

    // Defaults are assigned in the constructors so the values Gson sets are not inlined as constants.
    @Gsonlizable
    public static final class SelraTiaCustomFeature {
        public final String brand;
        public final boolean badLightingLV;
        public final boolean skinsmoothLV;
        public final boolean lookComparisonLV;

        public SelraTiaCustomFeature() {
            brand = "";
            badLightingLV = false;
            skinsmoothLV = false;
            lookComparisonLV = false;
        }
    }

    @Gsonlizable
    public static final class SelraTiaSettingsResult {
        public final long lastModified;
        public final SelraTiaCustomFeature customFeature;

        public SelraTiaSettingsResult() {
            lastModified = 0L;
            customFeature = new SelraTiaCustomFeature();
        }
    }
}
