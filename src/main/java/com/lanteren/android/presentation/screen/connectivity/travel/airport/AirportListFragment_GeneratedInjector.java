/*
 * Hilt entry point for AirportListFragment in the fragment component. It declares no methods, so
 * the component gains nothing to call through it.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.airport;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AirportListFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface AirportListFragment_GeneratedInjector {
}
