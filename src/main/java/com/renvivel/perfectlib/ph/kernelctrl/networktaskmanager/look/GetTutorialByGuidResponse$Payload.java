/*
 * Gson model for the payload of a tutorial fetched by guid, holding product, vendor, brand,
 * version and download URL fields. The no-argument constructor sets every string to "" and both
 * numbers to 0. So keys absent from the JSON read as "" or 0 rather than null.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.look;

import com.renvivel.common.gson.Gsonlizable;

@Gsonlizable
public final class GetTutorialByGuidResponse$Payload {
    public final int customer_id;
    public final String action_url;
    public final String zipURL;
    public final String zipURLs;

    public final long lastModified;

    public final String brandId;
    public final String makeup_version;
    public final String name;
    public final String product_desc;
    public final String product_id;
    public final String type;
    public final String vendor;

    public GetTutorialByGuidResponse$Payload() {
        this.product_id = "";
        this.type = "";
        this.customer_id = 0;
        this.makeup_version = "";
        this.lastModified = 0;
        this.name = "";
        this.vendor = "";
        this.product_desc = "";
        this.action_url = "";
        this.zipURL = "";
        this.zipURLs = "";
        this.brandId = "";
    }
}
