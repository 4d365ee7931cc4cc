/*
 * Declares the entry point, installed in the fragment component, whose one method fills a
 * ConnectivityFragment's injected members when the component implementing it is called.
 */
package com.lanteren.android.presentation.screen.connectivity.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ConnectivityFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ConnectivityFragment_GeneratedInjector {
  void injectConnectivityFragment(ConnectivityFragment connectivityFragment);
}
