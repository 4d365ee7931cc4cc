/*
 * Declares one compile-time int constant, KEY, whose value is 0, inside a final and
 * Dagger-generated class.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class FiltersOverlayViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int KEY = 0;
}
