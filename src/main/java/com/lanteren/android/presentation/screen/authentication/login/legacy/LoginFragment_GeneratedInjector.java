/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * LoginFragment instance receives its injected members.
 */
package com.lanteren.android.presentation.screen.authentication.login.legacy;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginFragment_GeneratedInjector {
  void inject(LoginFragment fragment);
}
