/*
 * Dagger-annotated holder whose only member is a lazy map key constant for the
 * BeautyVtoViewModelImpl key module's provide method.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class BeautyVtoViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int PROVIDE_LAZY_MAP_KEY = 0;
}
