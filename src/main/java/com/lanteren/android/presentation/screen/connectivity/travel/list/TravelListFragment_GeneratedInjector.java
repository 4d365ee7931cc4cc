/*
 * Hilt entry point in the fragment component. Its injectTravelListFragment method lets the
 * component set a TravelListFragment's injected members.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TravelListFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface TravelListFragment_GeneratedInjector {
  // The generated component implements this method and fills the given fragment.
  void injectTravelListFragment(TravelListFragment travelListFragment);
}
