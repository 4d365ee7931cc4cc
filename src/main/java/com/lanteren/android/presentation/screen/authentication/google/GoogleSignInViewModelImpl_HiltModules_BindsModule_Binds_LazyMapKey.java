/*
 * Holds a single public int constant, zero, marked for Dagger's handling of this binding's map
 * key.
 */
package com.lanteren.android.presentation.screen.authentication.google;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class GoogleSignInViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int mapKey = 0;
}
