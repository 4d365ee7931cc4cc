/*
 * Models a SKU list response holding a message digest and a list of SKU entries, each with a GUID
 * and a last-modified time. The digest getter maps a null digest to an empty string, and entries
 * default to an empty GUID and -1.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.Nulls;
import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class SkuListResponse extends GsonBaseResponse {
    /**
     * Maps the lowercase JSON key messagedigest.
     */
    @SerializedName("messagedigest") private final String messageDigest;
    private final List<SkuEntry> skus;

    public SkuListResponse() {
        messageDigest = "";
        skus = Collections.emptyList();
    }

    public final String getMessageDigest() {
        String messageDigest = this.messageDigest;
        int zero = Nulls.ZERO;
        // A digest deserialized as null, such as from a JSON null, comes back as an empty string.
        return Strings.nullToEmpty(messageDigest);
    }

    public final List<SkuEntry> getSkus() {
        return skus;
    }

    @Gsonlizable
    public final static class SkuEntry {
        /**
         * The JSON key skuGUID is bound to the differently cased field skuGuid.
         */
        @SerializedName("skuGUID") private final String skuGuid;
        private final long lastModified;

        public SkuEntry() {
            skuGuid = "";
            lastModified = -1L;
        }

        public final String getSkuGuid() {
            return skuGuid;
        }

        public final long getLastModified() {
            return lastModified;
        }

        @Override
        public final String toString() {
            // Only the GUID appears in the text form.
            return "skuGuid=" + skuGuid;
        }
    }
}
