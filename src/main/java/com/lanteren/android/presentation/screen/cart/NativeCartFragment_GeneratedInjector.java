/*
 * Declares the Hilt entry point, installed in the fragment component, whose single method injects
 * a NativeCartFragment's members, mirroring the activity injector.
 */
package com.lanteren.android.presentation.screen.cart;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NativeCartFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NativeCartFragment_GeneratedInjector {
  /**
   * Takes the fragment whose members the fragment component fills in.
   */
  void injectNativeCartFragment(NativeCartFragment nativeCartFragment);
}
