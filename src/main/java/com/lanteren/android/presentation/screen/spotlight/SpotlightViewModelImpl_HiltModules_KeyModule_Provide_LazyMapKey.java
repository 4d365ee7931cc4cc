/*
 * Dagger-generated class holding just the integer constant KEY, set to 0.
 */
package com.lanteren.android.presentation.screen.spotlight;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SpotlightViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int KEY = 0;
}
