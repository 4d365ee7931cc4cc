/*
 * Registers a Hilt entry point for TutorialFragment in the fragment component; it declares no
 * methods, so nothing is injected through it.
 */
package com.lanteren.android.presentation.screen.connectivity.tutorial;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TutorialFragment.class
)
@GeneratedEntryPoint
public interface TutorialFragment_GeneratedInjector {
}
