/*
 * One public static int constant in a final class with Dagger's DaggerGenerated and
 * IdentifierNameString annotations.
 */
package com.lanteren.android.presentation.screen.sylalix;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SylaLixViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int value = 0;
}
