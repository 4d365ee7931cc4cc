/*
 * Declares a single int constant KEY, set to zero, under the DaggerGenerated and
 * IdentifierNameString annotations.
 */
package com.lanteren.android.presentation.screen.connectivity.watchface;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class WatchfacePresentationViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int KEY = 0;
}
