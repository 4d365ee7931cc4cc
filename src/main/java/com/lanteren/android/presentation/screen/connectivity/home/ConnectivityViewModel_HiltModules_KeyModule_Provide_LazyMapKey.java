/*
 * Holds one public compile-time constant, LAZY_MAP_KEY, in a final class carrying Dagger
 * annotations.
 */
package com.lanteren.android.presentation.screen.connectivity.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ConnectivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int LAZY_MAP_KEY = 0;
}
