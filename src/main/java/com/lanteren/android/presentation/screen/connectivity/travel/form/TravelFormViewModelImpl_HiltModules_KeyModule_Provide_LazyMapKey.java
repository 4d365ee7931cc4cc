/*
 * Dagger-generated holder with one member, the int constant KEY, which is 0.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.form;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class TravelFormViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int KEY = 0;
}
