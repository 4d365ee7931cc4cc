/*
 * Holds a single public int constant, zero, marked for Dagger's handling of this provider's map
 * key.
 */
package com.lanteren.android.presentation.screen.authentication.social;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SocialRegisterViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int mapKey = 0;
}
