/*
 * Dagger-generated holder of a single compile-time int constant, key, equal to 0, inlined wherever
 * it is referenced.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class LightUpDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int key = 0;
}
