package com.lanteren.android.presentation.screen.pdp;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * Lazy map key marker for the key module of the PDP ViewModel.
 */
@DaggerGenerated
@IdentifierNameString
public final class PdpViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int value = 0;
}
