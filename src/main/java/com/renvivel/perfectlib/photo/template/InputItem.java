/*
 * Gson-mapped input entry with an item guid, name and hidden string, each empty by default.
 */
package com.renvivel.perfectlib.photo.template;

import com.renvivel.common.gson.Gsonlizable;

@Gsonlizable
public final class InputItem {
	private InputItem() {
		attr_item_guid = "";
		attr_name = "";
		attr_hidden = "";
	}

	public final String attr_item_guid;
	public final String attr_name;
	public final String attr_hidden;
}
