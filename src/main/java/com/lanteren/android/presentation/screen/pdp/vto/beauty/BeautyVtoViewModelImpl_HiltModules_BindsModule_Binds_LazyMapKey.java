/*
 * Dagger-annotated holder whose only member is a lazy map key constant for the
 * BeautyVtoViewModelImpl binds module.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class BeautyVtoViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int BINDS_LAZY_MAP_KEY = 0;
}
