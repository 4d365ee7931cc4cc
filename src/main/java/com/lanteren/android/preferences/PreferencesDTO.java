/*
 * Response holder whose tags list carries the categories to display.
 */
package com.lanteren.android.preferences;

import java.util.ArrayList;

public class PreferencesDTO {
	public ArrayList<Category> tags;
}
