/*
 * Dagger-generated holder of the lazy map key constant for NativeCartViewModelImpl's Hilt Binds
 * module.
 */
package com.lanteren.android.presentation.screen.cart;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class NativeCartViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int mapKey = 0;
}
