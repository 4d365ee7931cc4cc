/*
 * Immutable value for one SkuSetItem row. A SkuSetItemDraft keyed by its set id is filled in and
 * the constructor copies it. toContentValues maps the four fields to columns, keeping metadata as
 * a raw string rather than parsing it.
 */
package com.renvivel.perfectlib.ph.database.ymk.skuset;

import android.content.ContentValues;

public final class SkuSetItem {
    public final String skuSetId;
    public final String skuGuid;
    public final String itemGuid;
    public final String metadata;

    public SkuSetItem(final SkuSetItemDraft draft) {
        this.skuSetId = draft.skuSetId;
        this.skuGuid = draft.skuGuid;
        this.itemGuid = draft.itemGuid;
        this.metadata = draft.metadata;
    }

    public ContentValues toContentValues() {
        final ContentValues out = new ContentValues();
        out.put("SkuSetId", skuSetId);
        out.put("SkuGuid", skuGuid);
        out.put("ItemGuid", itemGuid);
        out.put("Metadata", metadata);
        return out;
    }

    public static final class SkuSetItemDraft {
        public final String skuSetId;
        public String skuGuid;
        public String itemGuid;
        public String metadata;

        /**
         * Only the set id is fixed here; the other fields stay null until assigned.
         */
        public SkuSetItemDraft(final String skuSetId) {
            this.skuSetId = skuSetId;
        }
    }
}
