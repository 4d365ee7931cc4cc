/*
 * Holds one int constant KEY, set to zero, on a final class with no other members.
 */
package com.lanteren.android.presentation.screen.story;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class StoryViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int KEY = 0;
}
