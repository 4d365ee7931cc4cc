/*
 * Holds one int constant, KEY, under Dagger's generated-code annotations; the class has no
 * behavior.
 */
package com.lanteren.android.presentation.screen.options.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SettingsViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int KEY = 0;
}
