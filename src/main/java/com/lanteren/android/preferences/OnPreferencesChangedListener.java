/*
 * Callback that PreferencesFragment invokes on fragments after preferences are saved.
 */
package com.lanteren.android.preferences;

public interface OnPreferencesChangedListener {
	void onPreferencesChanged();
}
