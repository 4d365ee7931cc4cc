/*
 * Holds one public static int constant tied to the Key module of MyLvViewModelImpl's Hilt modules.
 */
package com.lanteren.android.presentation.screen.mylv;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class MyLvViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int key = 0;
}
