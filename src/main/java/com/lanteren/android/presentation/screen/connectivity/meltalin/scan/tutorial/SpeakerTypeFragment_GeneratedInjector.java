/*
 * Registers a Hilt entry point for SpeakerTypeFragment in the fragment component; it declares no
 * methods, so nothing is injected through this interface.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SpeakerTypeFragment.class
)
@GeneratedEntryPoint
public interface SpeakerTypeFragment_GeneratedInjector {
}
