/*
 * Gson model for a nail look list: a message digest plus items that each hold a guid and
 * lastModified. The constructors fill defaults for keys absent from the JSON. The getters turn
 * explicit JSON nulls into "" or an empty list.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.nailLook;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.Nulls;
import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class NailLookResponse extends GsonBaseResponse {
    private final List<NailLookItem> items;

    @Gsonlizable
    public static final class NailLookItem {
        public final String guid;
        public final long lastModified;

        public NailLookItem() {
            this.guid = "";
            this.lastModified = 0L;
        }
    }

    /**
     * The JSON key is all lowercase, unlike the Java field name.
     */
    @SerializedName("messagedigest")
    private final String messageDigest;

    public NailLookResponse() {
        this.messageDigest = "";
        this.items = Collections.emptyList();
    }

    public final String getMessageDigest() {
        int v = Nulls.ZERO;
        // Returns "" when the JSON carried null for this key.
        return Strings.nullToEmpty(this.messageDigest);
    }

    public final List getItems() {
        // Returns a read-only view; a null list from the JSON becomes an empty list instead.
        return this.items != null ? Collections.unmodifiableList(this.items) : Collections.emptyList();
    }
}
