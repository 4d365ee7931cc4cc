/*
 * Dagger-generated holder class containing only the integer constant KEY, which is always 0.
 */
package com.lanteren.android.presentation.screen.splash;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SplashScreenViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int KEY = 0;
}
