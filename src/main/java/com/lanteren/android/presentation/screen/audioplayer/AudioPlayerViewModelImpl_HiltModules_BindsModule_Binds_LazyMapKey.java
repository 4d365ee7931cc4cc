/*
 * Class marked for Dagger and code shrinkers whose sole member is the int constant mapKey, set to
 * 0.
 */
package com.lanteren.android.presentation.screen.audioplayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class AudioPlayerViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  public static final int mapKey = 0;
}
