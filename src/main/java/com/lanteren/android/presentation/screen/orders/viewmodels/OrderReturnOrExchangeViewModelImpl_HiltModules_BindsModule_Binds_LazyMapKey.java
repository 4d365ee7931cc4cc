/*
 * Dagger lazy map key for the OrderReturnOrExchangeViewModelImpl binds module; only the constant's
 * name refers to the view model class.
 */
package com.lanteren.android.presentation.screen.orders.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class OrderReturnOrExchangeViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int OrderReturnOrExchangeViewModelImpl = 0;
}
