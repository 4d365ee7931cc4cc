/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * NativeRegisterFragment instance receives its injected members.
 */
package com.lanteren.android.presentation.screen.authentication.register;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NativeRegisterFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NativeRegisterFragment_GeneratedInjector {
  void inject(NativeRegisterFragment fragment);
}
