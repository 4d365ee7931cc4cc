/*
 * Dagger-generated holder of the lazy map key constant for the view model's key module; its value
 * is 0.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class WifiDeviceDetailViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int PROVIDE_LAZY_MAP_KEY = 0;
}
