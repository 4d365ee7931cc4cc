/*
 * Dagger lazy map key for the OrderReturnViewModelImpl key module; only the constant's name refers
 * to the view model class.
 */
package com.lanteren.android.presentation.screen.orders.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class OrderReturnViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int OrderReturnViewModelImpl = 0;
}
