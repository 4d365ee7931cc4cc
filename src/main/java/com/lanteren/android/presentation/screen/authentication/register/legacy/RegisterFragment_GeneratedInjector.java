/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * RegisterFragment instance receives its injected members.
 */
package com.lanteren.android.presentation.screen.authentication.register.legacy;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RegisterFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RegisterFragment_GeneratedInjector {
  void inject(RegisterFragment fragment);
}
