/*
 * Gson model of a template-list response: a list of remote template records whose JSON keys map to
 * Java fields, with the lowercase and snake-case keys mapped through SerializedName.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.background;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class BackgroundTemplateList extends GsonBaseResponse
{
    /**
     * Starts as an empty list, so a response without this key yields no templates rather than
     * null; Gson overwrites it by reflection when the key is present.
     */
    private final List<RemoteTemplate> templates = Collections.emptyList();

    public final List<RemoteTemplate> getTemplates()
    {
        // Callers get a read-only view and cannot change the parsed list.
        return Collections.unmodifiableList(templates);
    }

    @Gsonlizable
    public static final class RemoteTemplate
    {
        public final String tid;
        public final String guid;
        public final String type;
        public final String name;
        public final String thumbnail;
        @SerializedName("expireddate")
        public final String expiredDate;
        public final long lastModified;
        public final long downloadFileSize;
        @SerializedName("usage_type")
        public final String usageType;
        @SerializedName("downloadurl")
        public final String downloadURL;
        @SerializedName("downloadchecksum")
        public final String downloadCheckSum;
        @SerializedName("publishdate")
        public final String publishDate;

        /**
         * Sets every string to empty and every number to zero, so keys missing from the JSON leave
         * these values instead of null.
         */
        public RemoteTemplate()
        {
            tid = "";
            guid = "";
            type = "";
            name = "";
            thumbnail = "";
            expiredDate = "";
            lastModified = 0L;
            downloadFileSize = 0L;
            usageType = "";
            downloadURL = "";
            downloadCheckSum = "";
            publishDate = "";
        }
    }
}
