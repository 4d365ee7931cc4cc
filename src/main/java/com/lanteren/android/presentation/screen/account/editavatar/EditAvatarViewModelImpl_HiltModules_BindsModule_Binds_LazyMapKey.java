/*
 * Dagger-generated holder for the binds module's lazy map key, exposing one constant,
 * lazyMapKeyIndex, set to zero.
 */
package com.lanteren.android.presentation.screen.account.editavatar;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class EditAvatarViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int lazyMapKeyIndex = 0;
}
