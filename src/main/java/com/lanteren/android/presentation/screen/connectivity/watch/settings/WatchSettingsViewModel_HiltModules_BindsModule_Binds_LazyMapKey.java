/*
 * Declares a single int constant KEY, set to zero, under the DaggerGenerated and
 * IdentifierNameString annotations.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class WatchSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int KEY = 0;
}
