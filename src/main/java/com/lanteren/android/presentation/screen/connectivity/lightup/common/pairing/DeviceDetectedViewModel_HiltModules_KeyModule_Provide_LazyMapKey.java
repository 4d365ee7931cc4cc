/*
 * Generated by Dagger with a single static final int key of 0, inlined into the classes that
 * reference it.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.pairing;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class DeviceDetectedViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int key = 0;
}
