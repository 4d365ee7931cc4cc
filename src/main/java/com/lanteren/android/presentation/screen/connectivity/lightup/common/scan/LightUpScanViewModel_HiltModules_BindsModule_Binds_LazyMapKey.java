/*
 * Dagger-generated class holding one compile-time int constant, key, with value 0, inlined where
 * it is used.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.scan;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class LightUpScanViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int key = 0;
}
