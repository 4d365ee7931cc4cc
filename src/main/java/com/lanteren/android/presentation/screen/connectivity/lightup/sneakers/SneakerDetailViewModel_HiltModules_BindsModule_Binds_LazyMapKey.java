/*
 * Declares one public static int constant, zero, under Dagger's IdentifierNameString marker, with
 * no other state or behavior.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.sneakers;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SneakerDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int bindsKeyId = 0;
}
