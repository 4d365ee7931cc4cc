/*
 * Dagger-generated holder whose one member is the int constant KEY, equal to 0.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class TravelDetailViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int KEY = 0;
}
