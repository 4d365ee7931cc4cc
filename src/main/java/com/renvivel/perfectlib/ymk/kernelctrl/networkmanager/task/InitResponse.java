/*
 * Parses the reply to the SDK init request. The constructor rejects any reply whose status is not
 * OK and then reads five server domain names. The sdkSetting section is read again on each getter
 * call. The service list comes back as raw JSON, while the period and advertising settings are
 * converted into the nested value classes with the shared Gson instance. Each of these getters
 * returns null when sdkSetting or its own key is absent, so callers must handle null.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.NetworkManager;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InitResponse extends BaseResponse {

    public final String testbedDomain;
    public final String productionDomain;
    public final String heServerDomain;
    public final String aiApiDomain;
    public final String aiTestApiDomain;

    public InitResponse(String content) throws IOException, JSONException {
        super(content);
        // This check runs before any domain field is read, so a reply that is not OK fails with
        // IllegalStateException rather than with a JSONException for a missing domain.
        if (getStatus() != NetworkManager.ResponseStatus.OK) {
            throw new IllegalStateException("server status is not ok");
        }
        JSONObject obj = getJSONObject();
        // getString throws JSONException if any of these five keys is absent, so all five must be
        // present for construction to succeed.
        testbedDomain = obj.getString("testbeddomain");
        productionDomain = obj.getString("productiondomain");
        heServerDomain = obj.getString("heServerDomain");
        aiApiDomain = obj.getString("aiApiDomain");
        aiTestApiDomain = obj.getString("aiTestApiDomain");
    }

    public final String getTestbedDomain() {
        return testbedDomain;
    }

    public final String getProductionDomain() {
        return productionDomain;
    }

    /**
     * Reads sdkSetting from the stored JSON on every call and caches nothing, so each call repeats
     * the lookup.
     */
    public final JSONArray getServiceList() {
        final JSONObject sdkSetting = getJSONObject().optJSONObject("sdkSetting");
        if (sdkSetting != null) {
            final JSONArray a = sdkSetting.optJSONArray("serviceList");
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    public final String getHeServerDomain() {
        return heServerDomain;
    }

    public final String getAiApiDomain() {
        return aiApiDomain;
    }

    public final String getAiTestApiDomain() {
        return aiTestApiDomain;
    }

    public final Period getPeriod() {
        final JSONObject sdkSetting = getJSONObject().optJSONObject("sdkSetting");
        if (sdkSetting != null) {
            final JSONObject p = sdkSetting.optJSONObject("period");
            if (p != null) {
                // The object is turned back into a string because Gson parses text, not org.json
                // objects. Each call builds a new Period.
                return GsonBaseResponse.gson.fromJson(p.toString(), Period.class);
            }
        }
        return null;
    }

    public final AdvSetting getAdvSetting() {
        final JSONObject sdkSetting = getJSONObject().optJSONObject("sdkSetting");
        if (sdkSetting != null) {
            final JSONObject adv = sdkSetting.optJSONObject("advSetting");
            if (adv != null) {
                // Each call builds a new AdvSetting. Keys missing from advSetting keep the
                // defaults set by its constructor and field initializers.
                return GsonBaseResponse.gson.fromJson(adv.toString(), AdvSetting.class);
            }
        }
        return null;
    }

    /**
     * Gson creates this through the no-argument constructor, so keys missing from the JSON keep
     * these defaults: an empty list, an empty string and a queue size of 0.
     */
    @Gsonlizable
    public static final class AdvSetting {

        public final List<String> collectData = Collections.emptyList();
        public final String collectData_consoleReport;
        public final int countlyEventQueueSize;

        public AdvSetting() {
            collectData_consoleReport = "";
            countlyEventQueueSize = 0;
        }
    }

    /**
     * Holds one optional range per feature. A feature whose key is absent from the period object
     * stays null.
     */
    @Gsonlizable
    public static final class Period {

        public final PeriodRange makeup = null;
        public final PeriodRange hairColor = null;
        public final PeriodRange skincare = null;
        public final PeriodRange skincareHD = null;
        public final PeriodRange selraTia = null;
        public final PeriodRange funSticker = null;
        public final PeriodRange reshape = null;
        public final PeriodRange eyewear = null;
        public final PeriodRange eyewear3D = null;
        public final PeriodRange aiFaceAnalyzer = null;
        public final PeriodRange earring = null;
        public final PeriodRange nail = null;
        public final PeriodRange watch = null;
        public final PeriodRange bracelet = null;
        public final PeriodRange ring = null;
        public final PeriodRange stacking = null;
        public final PeriodRange background = null;
        public final PeriodRange hairStyle = null;
        public final PeriodRange tutorial = null;
        public final PeriodRange necklace = null;

        /**
         * Holds start and end values read as longs. Either one stays -1 when its key is missing,
         * because the no-argument constructor sets it.
         */
        @Gsonlizable
        public static final class PeriodRange {

            public final long startDate;
            public final long endDate;

            public PeriodRange() {
                startDate = -1;
                endDate = -1;
            }
        }
    }
}
