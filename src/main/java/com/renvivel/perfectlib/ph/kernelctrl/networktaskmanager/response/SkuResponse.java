/*
 * Gson model for an SKU query response. It holds a result list of entries, each with guid, type,
 * expiry, lastModified and a nested payload. The payload describes an SKU set with its item
 * references, supported patterns and wearing styles. Constructors default to empty strings, zero
 * times and empty lists for missing keys, except SkuEntry.payload, which starts null. getPayloads
 * flattens the result into a new list holding each entry's payload in order.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class SkuResponse extends GsonBaseResponse {
    private final List<SkuEntry> result;

    @Gsonlizable
    public static final class SkuItemRef {
        /**
         * The snake-case JSON keys sku_guid and item_guid map onto the camel-case fields here.
         */
        @SerializedName(value = "sku_guid")
        public final String skuGuid;

        @SerializedName(value = "item_guid")
        public final String itemGuid;

        public SkuItemRef() {
            this.skuGuid = "";
            this.itemGuid = "";
        }
    }

    @Gsonlizable
    public static final class SkuPayload {
        @SerializedName(value = "skuset_id")
        public final String skuSetId;

        public final String type;
        public final String name;
        public final String thumbnail;

        @SerializedName(value = "shopping_url")
        public final String shoppingUrl;

        public final String vendor;

        @SerializedName(value = "customer_id")
        public final String customerId;

        @SerializedName(value = "makeup_version")
        public final String makeupVersion;

        public final long lastModified;
        private final List<SkuItemRef> items;

        /**
         * Pattern and style entries stay as raw JsonObject, leaving their interpretation to
         * callers.
         */
        @SerializedName(value = "supported_patterns")
        public final List<JsonObject> supportedPatterns;

        /**
         * No SerializedName is given, so the JSON key must match the field name wearingStyle
         * exactly.
         */
        public final List<JsonObject> wearingStyle;

        public SkuPayload() {
            this.skuSetId = "";
            this.type = "";
            this.name = "";
            this.thumbnail = "";
            this.shoppingUrl = "";
            this.vendor = "";
            this.customerId = "";
            this.makeupVersion = "";
            this.lastModified = 0L;
            this.items = Collections.emptyList();
            this.supportedPatterns = Collections.emptyList();
            this.wearingStyle = Collections.emptyList();
        }

        public final List getItems() {
            // There is no null check here: if the JSON sets items to null, unmodifiableList throws
            // NullPointerException.
            return Collections.unmodifiableList(this.items);
        }
    }

    @Gsonlizable
    public static final class SkuEntry {
        public final String guid;
        public final String type;
        public final SkuPayload payload;
        public final String expiredDate;

        public final long lastModified;

        public SkuEntry() {
            this.guid = "";
            this.type = "";
            // Defaults to null, so an entry whose JSON has no payload adds a null element to
            // getPayloads.
            this.payload = null;
            this.expiredDate = "";
            this.lastModified = 0L;
        }
    }

    public SkuResponse() {
        this.result = Collections.emptyList();
    }

    public final List getResult() {
        // Read-only view; a JSON null for result makes this throw NullPointerException.
        return Collections.unmodifiableList(this.result);
    }

    public final List getPayloads() {
        ArrayList payloads = new ArrayList();
        // Adds one element per entry in result order, so three entries give three payloads, some
        // possibly null, in a new mutable ArrayList.
        for (SkuEntry skuEntry : this.result) {
            payloads.add(skuEntry.payload);
        }
        return payloads;
    }
}
