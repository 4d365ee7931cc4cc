/*
 * Dagger marker class for the binds module's lazy map key of this view model; its one constant is
 * zero.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ConnectToWifiViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int LAZY_KEY = 0;
}
