/*
 * Carries a single Dagger-generated compile-time constant, key, of 0, inlined wherever it is
 * referenced.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.keepall;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class KeepAllDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int key = 0;
}
