/*
 * Holds one public static int constant tied to the Binds module of OnboardingViewModelImpl's Hilt
 * modules.
 */
package com.lanteren.android.presentation.screen.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class OnboardingViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int key = 0;
}
