/*
 * Dagger-generated holder for the key module's lazy map key, exposing one constant,
 * lazyMapKeyIndex, set to zero.
 */
package com.lanteren.android.presentation.screen.account.editavatar;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class EditAvatarViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int lazyMapKeyIndex = 0;
}
