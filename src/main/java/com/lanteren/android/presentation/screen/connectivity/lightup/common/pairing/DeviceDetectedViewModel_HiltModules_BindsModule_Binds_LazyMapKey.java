/*
 * Holds one Dagger-generated compile-time constant, key, set to 0; referencing code receives the
 * inlined value.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.pairing;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class DeviceDetectedViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int key = 0;
}
