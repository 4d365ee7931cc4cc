/*
 * Maps the reply that carries three URL strings and a lastModified value, nested as result, then
 * baseURLs, then the strings. Each level has defaults for keys the reply leaves out.
 */
package com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;

/**
 * Response holding the base urls.
 */
@Gsonlizable
@SuppressWarnings({"WeakerAccess", "unused"})
public final class BaseUrlsResponse extends GsonBaseResponse {

    /**
     * Empty Constructor
     */
    public BaseUrlsResponse() {
    }

    // This is null when the reply has no result key, and reading through it then throws
    // NullPointerException.
    public final BaseUrlsResult result = null;

    /**
     * Holder for base url
     */
    @Gsonlizable
    public static final class BaseUrlsResult {
        public BaseUrlsResult() {
            // -1 marks a reply without lastModified. Assigning it here rather than at the
            // declaration keeps the final long from being inlined over the value Gson writes.
            lastModified = -1L;
        }

        /**
         * Like result, this stays null when the reply has no baseURLs key.
         */
        public final BaseUrls baseURLs = null;

        public final long lastModified;

        @Gsonlizable
        public static final class BaseUrls {

            public BaseUrls() {
                // Missing keys leave empty strings. They are set in the constructor so the final
                // Strings are not inlined constants.
                surveyContentUrl = "";
                surveyZipUrl = "";
                recommendationSettingUrlV2 = "";
            }

            public final String recommendationSettingUrlV2;

            public final String surveyZipUrl;

            public final String surveyContentUrl;
        }
    }
}
