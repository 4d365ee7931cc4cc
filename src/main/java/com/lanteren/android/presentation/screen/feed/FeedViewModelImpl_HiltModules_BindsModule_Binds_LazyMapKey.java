/*
 * Holds a single compile-time int constant, KEY, fixed at 0, in a final Dagger-generated class.
 */
package com.lanteren.android.presentation.screen.feed;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class FeedViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int KEY = 0;
}
