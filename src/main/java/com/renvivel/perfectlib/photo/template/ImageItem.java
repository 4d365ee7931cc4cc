/*
 * Gson-mapped image entry with an item guid, name and path, each an empty string by default.
 */
package com.renvivel.perfectlib.photo.template;

import com.renvivel.common.gson.Gsonlizable;

@Gsonlizable
public final class ImageItem {
	private ImageItem() {
		attr_item_guid = "";
		attr_name = "";
		attr_path = "";
	}

	public final String attr_item_guid;
	public final String attr_name;
	public final String attr_path;
}
