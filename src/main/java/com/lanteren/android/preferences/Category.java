/*
 * Holds one preference category, an id and its tags; getResString maps three known ids to string
 * resource names and returns an empty string for any other.
 */
package com.lanteren.android.preferences;

import java.io.Serializable;
import java.util.ArrayList;

public class Category implements Serializable {
	private String id;
	private ArrayList<Tag> items;

	public String getId() {
		return id;
	}

	public ArrayList<Tag> getItems() {
		return items;
	}

	public String getResString() {
		if (id.equals("gender")) {
			return "mylv_preferences_" + "gender";
		} else if (id.equals("product_category")) {
			return "mylv_preferences_" + "productcategories";
		}else if (id.equals("theme")) {
			return "mylv_preferences_" + "themes";
		}

		return "";
	}
}
