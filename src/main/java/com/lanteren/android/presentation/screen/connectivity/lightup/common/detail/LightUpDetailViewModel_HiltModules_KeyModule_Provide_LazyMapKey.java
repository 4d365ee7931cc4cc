/*
 * Dagger-generated class exposing only key, a static final int of 0 that the compiler inlines at
 * use sites.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class LightUpDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int key = 0;
}
