/*
 * Result of a save, passed to onSaveSuccess after the request succeeds.
 */
package com.lanteren.android.preferences;

public class SetPreferencesDTO {
	public boolean success;
}
