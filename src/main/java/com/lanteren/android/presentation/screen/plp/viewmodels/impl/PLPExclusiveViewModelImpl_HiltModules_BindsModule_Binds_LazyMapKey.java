/*
 * Dagger-generated marker for PLPExclusiveViewModelImpl's binds-module map key, holding only a
 * zero constant.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class PLPExclusiveViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int lazyMapKey = 0;
}
