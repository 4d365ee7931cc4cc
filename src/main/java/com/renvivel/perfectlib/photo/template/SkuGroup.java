/*
 * Gson-mapped group holding a list of SkuInfo2 entries, empty by default.
 */
package com.renvivel.perfectlib.photo.template;

import com.renvivel.common.gson.Gsonlizable;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class SkuGroup {
	private SkuGroup() {}

	public final List<SkuInfo2> sku = Collections.emptyList();
}
