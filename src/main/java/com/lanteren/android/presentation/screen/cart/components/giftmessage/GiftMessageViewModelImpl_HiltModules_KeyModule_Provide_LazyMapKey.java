/*
 * Dagger-generated holder with no logic; like its Binds counterpart, it exposes only the constant
 * lazyMapKey, fixed at zero.
 */
package com.lanteren.android.presentation.screen.cart.components.giftmessage;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class GiftMessageViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int lazyMapKey = 0;
}
