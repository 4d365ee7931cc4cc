/*
 * Holds one int constant, KEY, marked with Dagger annotations; it has no methods or other state.
 */
package com.lanteren.android.presentation.screen.options.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SettingsViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int KEY = 0;
}
