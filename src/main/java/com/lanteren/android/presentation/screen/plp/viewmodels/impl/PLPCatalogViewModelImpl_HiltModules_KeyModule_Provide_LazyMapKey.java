/*
 * Dagger-generated marker for PLPCatalogViewModelImpl's key-module map key, holding only a zero
 * constant.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class PLPCatalogViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int lazyMapKey = 0;
}
