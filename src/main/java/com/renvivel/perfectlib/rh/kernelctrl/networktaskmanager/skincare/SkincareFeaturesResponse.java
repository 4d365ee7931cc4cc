package com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Response holding the skincare features.
 */
@Gsonlizable
@SuppressWarnings("unused")
public final class SkincareFeaturesResponse extends GsonBaseResponse {

    /**
     * Empty Constructor
     */
    public SkincareFeaturesResponse() {
    }

    /**
     * object for skincare features
     */
    public final SkincareFeatures result = null;

    @Gsonlizable
    public static final class SkincareFeatures {

        /**
         * Empty Constructor
         */
        public SkincareFeatures() {
            // CheckInventory is a string, not a boolean, and defaults to "false". Compare its text
            // instead of parsing it as a flag.
            CheckInventory = "false";
            // A lastModified of -1 means the timestamp was absent from the response.
            lastModified = -1L;
        }

        /**
         * string value for checking inventory
         */
        public final String CheckInventory;

        /**
         * object for feature color
         */
        public final Map<String, String> featureColor = Collections.emptyMap();

        /**
         * List of feature string
         */
        public final List<String> features = Collections.emptyList();

        /**
         * Holds the server's last modified value, or -1 when the field was missing.
         */
        public final long lastModified;
    }
}
