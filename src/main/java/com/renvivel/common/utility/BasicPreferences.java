package com.renvivel.common.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvivel.common.PfCommons;

public class BasicPreferences extends PreferenceStore {
  public final SharedPreferences preferences;

  public BasicPreferences(String name) {
    // The SharedPreferences is passed through AsyncSharedPreferences' cache before it is stored,
    // and the cached result is what this class keeps.
    preferences = (SharedPreferences) AsyncSharedPreferences.preferencesCache.getUnchecked(
        PfCommons.getApplicationContext().getSharedPreferences(
            name, Context.MODE_PRIVATE));
  }

  public BasicPreferences(DatabaseSharedPreferences preferences) {
    this.preferences = preferences;
  }

  @Override
  public final Object delegate() {
    return preferences;
  }
}
