/*
 * Holds one stored skin-care product: its id, a JSON payload string and a modification time.
 * getParsedPayload turns the payload into ProductInfo2 on demand.
 */
package com.renvivel.perfectlib.storage.database.ymk.skincare;

import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.gson.Gsonlizable;
import com.google.gson.JsonElement;

import java.util.Objects;

public class SkinCare3Product {
    public final String productId;
    public final String payload;
    public final long lastModified;

    /**
     * Throws NullPointerException when the builder has no productId or payload. lastModified is 0
     * if it was never set.
     */
    public SkinCare3Product(Builder builder) {
        productId = Objects.requireNonNull(builder.productId);
        payload = Objects.requireNonNull(builder.payload);
        lastModified = builder.lastModified;
    }

    public ProductInfo2 parsedPayload;

    // Parses the payload JSON on first access and caches the result.
    public final synchronized ProductInfo2 getParsedPayload() {
        // Being synchronized, concurrent first calls parse only once. If the payload parses to
        // null, as the JSON text null does, nothing is cached and every call parses again.
        if (parsedPayload == null) {
            parsedPayload = (ProductInfo2) GsonHelper.plainGson.fromJson(payload, ProductInfo2.class);
        }
        return parsedPayload;
    }

    public static final class Builder {
        public String productId;
        public String payload;
        public long lastModified;

        public Builder() {
        }
    }

    @Gsonlizable
    public static final class ProductInfo2 {
        public final String productId;
        public final String productType;
        public final String upc;
        public final String productName;
        public final String brandName;
        public final String imageUrl;
        public final String detailUrl;
        /**
         * Kept as an unparsed JsonElement and null when the payload has no customInfo key. Missing
         * string keys keep their empty-string defaults.
         */
        public final JsonElement customInfo;

        // Defaults are assigned here rather than as constants so Gson-populated values are read back.
        public ProductInfo2() {
            productId = "";
            productType = "";
            upc = "";
            productName = "";
            brandName = "";
            imageUrl = "";
            detailUrl = "";
            customInfo = null;
        }
    }
}
