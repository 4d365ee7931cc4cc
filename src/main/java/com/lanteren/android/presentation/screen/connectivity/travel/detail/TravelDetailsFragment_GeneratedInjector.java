/*
 * Hilt entry point for TravelDetailsFragment, installed in the fragment component. It declares no
 * inject method of its own.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TravelDetailsFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface TravelDetailsFragment_GeneratedInjector {
}
