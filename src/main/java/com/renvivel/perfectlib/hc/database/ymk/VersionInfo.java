/*
 * Gson model holding a version string and an untyped skus list, which default to "" and an empty
 * list; Sku2.SkuInfo2 uses it for room.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.common.gson.Gsonlizable;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class VersionInfo {
    public final String attr_version;
    public final List<Object> skus = Collections.emptyList();

    public VersionInfo() {
        attr_version = "";
    }
}
