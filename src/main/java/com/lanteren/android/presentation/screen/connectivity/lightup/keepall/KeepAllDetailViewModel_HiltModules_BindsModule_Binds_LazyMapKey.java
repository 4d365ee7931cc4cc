/*
 * Dagger-generated holder of one static final int, key, equal to 0, which referencing code gets
 * inlined.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.keepall;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class KeepAllDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int key = 0;
}
