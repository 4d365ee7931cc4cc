/*
 * Flat, immutable copy of a Sku2's sku-level fields for storage, read through Sku2's static
 * accessors. The nested info and extraInfo are kept as JSON text produced by
 * GsonHelper.stringGson, and items are left out.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.common.gson.GsonHelper;

public final class SkuRecord {
    public final long skuId;
    public final String type;
    public final String subType;
    public final String skuName;
    public final String skuLongName;
    public final String skuGuid;
    public final String vendor;
    public final long startDate;
    public final long endDate;
    public final long lastModified;
    public final long customerId;
    public final String infoJson;
    public final String extraInfoJson;
    public final String hidden;

    /**
     * A sku parsed without these keys carries the Sku2 defaults, for example -1 for skuId, the
     * dates and customerId, and empty strings elsewhere.
     */
    public SkuRecord(final Sku2 sku) {
        skuId = Sku2.getSkuId(sku);
        type = Sku2.getType(sku);
        subType = Sku2.getSubType(sku);
        skuName = Sku2.getSkuName(sku);
        skuLongName = Sku2.getSkuLongName(sku);
        skuGuid = Sku2.getSkuGuid(sku);
        vendor = Sku2.getVendor(sku);
        startDate = Sku2.getStartDate(sku);
        endDate = Sku2.getEndDate(sku);
        lastModified = Sku2.getLastModified(sku);
        customerId = Sku2.getCustomerId(sku);
        infoJson = GsonHelper.stringGson.toJson(Sku2.getInfo(sku));
        extraInfoJson = GsonHelper.stringGson.toJson(Sku2.getExtraInfo(sku));
        hidden = Sku2.getHidden(sku);
    }
}
