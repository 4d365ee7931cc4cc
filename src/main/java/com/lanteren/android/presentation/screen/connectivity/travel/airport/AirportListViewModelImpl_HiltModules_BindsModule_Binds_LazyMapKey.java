/*
 * Dagger-generated holder whose only member is the int constant KEY, set to 0.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.airport;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class AirportListViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int KEY = 0;
}
