/*
 * Gson model for a jewelry look list: a message digest plus entries of guid and lastModified. The
 * constructors supply defaults that stay in place when keys are missing from the JSON. Both
 * getters fall back to empty values when the JSON set a field to null.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.jewelryLook;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.Nulls;
import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class JewelryLookResponse extends GsonBaseResponse {
    private final List<JewelryLookItem> items;

    @Gsonlizable
    public static final class JewelryLookItem {
        public final String guid;
        public final long lastModified;

        public JewelryLookItem() {
            this.guid = "";
            this.lastModified = 0L;
        }
    }

    /**
     * The JSON key is all lowercase, unlike the Java field name.
     */
    @SerializedName("messagedigest")
    private final String messageDigest;

    public JewelryLookResponse() {
        this.messageDigest = "";
        this.items = Collections.emptyList();
    }

    public final String getMessageDigest() {
        int v = Nulls.ZERO;
        // Returns "" when the JSON carried null for this key.
        return Strings.nullToEmpty(this.messageDigest);
    }

    public final List getItems() {
        // Returns a read-only view; a null list, such as one from a JSON null, becomes an empty
        // list.
        return this.items != null ? Collections.unmodifiableList(this.items) : Collections.emptyList();
    }
}
