/*
 * Hilt entry point marker for ScanFragment, installed in the fragment component; it declares no
 * injection method.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ScanFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ScanFragment_GeneratedInjector {
}
