/*
 * A Hilt entry point in FragmentComponent declaring the one method through which a
 * ConnectivitySectionDetailFragment receives its injected members from the fragment component.
 */
package com.lanteren.android.presentation.screen.connectivity.section;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ConnectivitySectionDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ConnectivitySectionDetailFragment_GeneratedInjector {
  void injectConnectivitySectionDetailFragment(ConnectivitySectionDetailFragment connectivitySectionDetailFragment);
}
