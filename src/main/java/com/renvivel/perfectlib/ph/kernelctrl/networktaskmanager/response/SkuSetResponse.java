/*
 * Gson model for a list of SKU set summaries, each with an id, a type and a boxed lastModified.
 * The id is read from the JSON key guid. Defaults are an empty list, empty strings and 0L when
 * keys are missing.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class SkuSetResponse extends GsonBaseResponse {
    private final List<SkuSetItem> result;

    @Gsonlizable
    public static final class SkuSetItem {
        /**
         * The JSON key is guid, but the field is named skuSetId.
         */
        @SerializedName(value = "guid")
        public final String skuSetId;

        public final String type;
        /**
         * Boxed Long, so an explicit JSON null leaves this null rather than 0.
         */
        public final Long lastModified;

        public SkuSetItem() {
            this.skuSetId = "";
            this.type = "";
            this.lastModified = 0L;
        }
    }

    public SkuSetResponse() {
        this.result = Collections.emptyList();
    }

    public final List getResult() {
        // Read-only view; a JSON null for result makes this throw NullPointerException.
        return Collections.unmodifiableList(this.result);
    }
}
