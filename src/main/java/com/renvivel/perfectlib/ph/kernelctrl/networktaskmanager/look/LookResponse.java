/*
 * Gson model for a look list response: a message digest plus look entries that each carry a guid
 * and lastModified. The constructor defaults cover keys missing from the JSON. The getters turn
 * explicit JSON nulls into "" or an empty list.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.look;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.Nulls;
import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class LookResponse extends GsonBaseResponse {
    private final List<LookItem> lookList;

    @Gsonlizable
    public static final class LookItem {
        public final String guid;
        public final long lastModified;

        public LookItem() {
            this.guid = "";
            this.lastModified = 0L;
        }
    }

    /**
     * The JSON key is all lowercase, unlike the Java field name.
     */
    @SerializedName("messagedigest")
    private final String messageDigest;

    public LookResponse() {
        this.messageDigest = "";
        this.lookList = Collections.emptyList();
    }

    public final String getMessageDigest() {
        int v = Nulls.ZERO;
        // Returns "" when the JSON carried null for this key.
        return Strings.nullToEmpty(this.messageDigest);
    }

    public final List getLookList() {
        // Returns a read-only view; a null list from the JSON becomes an empty list instead.
        return this.lookList != null ? Collections.unmodifiableList(this.lookList) : Collections.emptyList();
    }
}
