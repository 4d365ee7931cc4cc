/*
 * Exposes only key, a Dagger-generated static final int of 0 that the compiler copies into each
 * use site.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.scan;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class LightUpScanViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int key = 0;
}
