/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * GoogleSignInRegisterFragment instance receives its injected members.
 */
package com.lanteren.android.presentation.screen.authentication.google;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GoogleSignInRegisterFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GoogleSignInRegisterFragment_GeneratedInjector {
  void inject(GoogleSignInRegisterFragment fragment);
}
