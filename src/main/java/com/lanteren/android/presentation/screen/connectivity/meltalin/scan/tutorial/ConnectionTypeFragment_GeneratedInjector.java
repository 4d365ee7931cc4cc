/*
 * Registers a Hilt entry point for ConnectionTypeFragment in the fragment component; it declares
 * no methods, so nothing is injected through this interface.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ConnectionTypeFragment.class
)
@GeneratedEntryPoint
public interface ConnectionTypeFragment_GeneratedInjector {
}
