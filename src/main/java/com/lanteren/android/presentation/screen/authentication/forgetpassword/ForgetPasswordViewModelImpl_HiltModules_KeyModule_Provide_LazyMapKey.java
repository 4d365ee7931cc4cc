/*
 * Class marked for Dagger and code shrinkers whose single member is the int constant mapKey, set
 * to 0.
 */
package com.lanteren.android.presentation.screen.authentication.forgetpassword;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class ForgetPasswordViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  public static final int mapKey = 0;
}
