/*
 * Holds a single compile-time int constant named KEY, fixed at 0, in a final Dagger-generated
 * class.
 */
package com.lanteren.android.presentation.screen.filter;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ProductFilterViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int KEY = 0;
}
