/*
 * Dagger-generated holder class with one member, an int constant KEY that is fixed at zero.
 */
package com.lanteren.android.presentation.screen.catalog;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class CatalogRoutingViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int KEY = 0;
}
