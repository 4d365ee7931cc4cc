/*
 * Declares one compile-time int constant, KEY, whose value is 0, inside a final Dagger-generated
 * class.
 */
package com.lanteren.android.presentation.screen.sydavia;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SydaViaViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int KEY = 0;
}
