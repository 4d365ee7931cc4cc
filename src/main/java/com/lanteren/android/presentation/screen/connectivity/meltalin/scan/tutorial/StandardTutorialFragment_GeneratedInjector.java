/*
 * Registers a Hilt entry point for StandardTutorialFragment in the fragment component; with no
 * declared methods, nothing is injected through this interface.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = StandardTutorialFragment.class
)
@GeneratedEntryPoint
public interface StandardTutorialFragment_GeneratedInjector {
}
