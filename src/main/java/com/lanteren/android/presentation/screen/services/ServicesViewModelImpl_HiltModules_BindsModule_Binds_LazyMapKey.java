/*
 * Dagger-generated holder whose sole member, the integer constant KEY, is always 0.
 */
package com.lanteren.android.presentation.screen.services;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ServicesViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int KEY = 0;
}
