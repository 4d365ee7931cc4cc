/*
 * Gson-mapped text entry with item and subitem guids, name, path and value, each an empty string
 * by default.
 */
package com.renvivel.perfectlib.photo.template;

import com.renvivel.common.gson.Gsonlizable;

@Gsonlizable
public final class TextItem {
	private TextItem() {
		attr_item_guid = "";
		attr_subitem_guid = "";
		attr_name = "";
		attr_path = "";
		attr_value = "";
	}

	public final String attr_item_guid;
	public final String attr_subitem_guid;
	public final String attr_name;
	public final String attr_path;
	public final String attr_value;
}
