/*
 * An empty Hilt entry point tied to SneakerDetailFragment and installed in FragmentComponent; it
 * declares no methods, so it exposes no bindings.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.sneakers;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SneakerDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SneakerDetailFragment_GeneratedInjector {
}
