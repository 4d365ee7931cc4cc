/*
 * Dagger-marked final class with no logic; its single member is the constant VALUE, set to zero.
 */
package com.lanteren.android.presentation.screen.options.appinfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class AppInfoViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int VALUE = 0;
}
