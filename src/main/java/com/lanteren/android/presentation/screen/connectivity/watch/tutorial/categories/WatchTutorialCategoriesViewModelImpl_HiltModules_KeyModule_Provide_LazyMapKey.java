/*
 * Declares a single int constant KEY, set to zero, under the DaggerGenerated and
 * IdentifierNameString annotations only.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.tutorial.categories;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class WatchTutorialCategoriesViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int KEY = 0;
}
