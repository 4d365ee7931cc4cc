/*
 * Holds one row of the SkuSet table as an immutable value. A mutable SkuSetDraft is filled field
 * by field and then passed to the SkuSet constructor, which copies each field once.
 * toContentValues maps the fields back to column values for writing, turning metadata into a JSON
 * string and the deleted flag into 1 or 0. Those are the forms SkuSetDao.getSkuSets reads back.
 */
package com.renvivel.perfectlib.ph.database.ymk.skuset;

import android.content.ContentValues;

import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.gson.Gsonlizable;

public final class SkuSet {

    static {
        new SkuSet();
    }

    public final String skuSetId;
    public final String type;
    public final String vendor;
    public final String customerId;
    public final long lastModified;
    public final String makeupVersion;
    public final SkuSetMetadata metadata;
    public final boolean deleted;

    /**
     * Empty defaults: blank strings, a lastModified of -1, a fresh metadata object with blank
     * fields, and not deleted.
     */
    public SkuSet() {
        this.skuSetId = "";
        this.type = "";
        this.vendor = "";
        this.customerId = "";
        this.lastModified = -1L;
        this.makeupVersion = "";
        this.metadata = new SkuSetMetadata();
        this.deleted = false;
    }

    /**
     * Copies references, so the metadata object is shared with the draft; draft fields never
     * assigned arrive as null, 0 or false.
     */
    public SkuSet(final SkuSetDraft draft) {
        this.skuSetId = draft.skuSetId;
        this.type = draft.type;
        this.vendor = draft.vendor;
        this.customerId = draft.customerId;
        this.lastModified = draft.lastModified;
        this.makeupVersion = draft.makeupVersion;
        this.metadata = draft.metadata;
        this.deleted = draft.deleted;
    }

    @Gsonlizable
    public static final class SkuSetMetadata {
        public String name = "";
        public String thumbnail = "";
        public String shoppingUrl = "";
    }

    public ContentValues toContentValues() {
        final ContentValues out = new ContentValues();
        out.put("SkuSetID", skuSetId);
        out.put("Type", type);
        out.put("Vendor", vendor);
        out.put("CustomerId", customerId);
        out.put("LastModified", lastModified);
        out.put("MakeupVersion", makeupVersion);
        out.put("Metadata", GsonHelper.stringGson.toJson(metadata));
        // Stored as an integer that the reader treats as deleted when above 0, so true is written
        // as 1 and reads back as true.
        out.put("IsDeleted", deleted ? 1 : 0);
        return out;
    }

    public static final class SkuSetDraft {
        public final String skuSetId;
        public String type;
        public String vendor;
        public String customerId;
        public long lastModified;
        public String makeupVersion;
        public SkuSetMetadata metadata;
        public boolean deleted;

        public SkuSetDraft(final String skuSetId) {
            this.skuSetId = skuSetId;
        }
    }
}
