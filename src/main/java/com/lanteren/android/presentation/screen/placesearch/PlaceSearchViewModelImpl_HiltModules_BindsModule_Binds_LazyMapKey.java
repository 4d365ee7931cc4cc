package com.lanteren.android.presentation.screen.placesearch;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class PlaceSearchViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Holds no runtime data; it only gives Dagger a key class for the lazily keyed view model map,
   * and the value 0 is never read.
   */
  public static final int identifier = 0;
}
