/*
 * Dagger-generated holder with no logic; its single member is the compile-time constant
 * lazyMapKey, fixed at zero.
 */
package com.lanteren.android.presentation.screen.cart.components.giftmessage;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class GiftMessageViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int lazyMapKey = 0;
}
