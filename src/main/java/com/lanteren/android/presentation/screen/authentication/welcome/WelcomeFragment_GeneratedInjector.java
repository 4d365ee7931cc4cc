/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * WelcomeFragment instance receives its injected members.
 */
package com.lanteren.android.presentation.screen.authentication.welcome;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WelcomeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WelcomeFragment_GeneratedInjector {
  void inject(WelcomeFragment fragment);
}
