/*
 * An empty Hilt entry point tied to BravoTorTutorialScreenFragment and installed in
 * FragmentComponent; with no declared methods, it offers no bindings or injection.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.sneakers;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BravoTorTutorialScreenFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BravoTorTutorialScreenFragment_GeneratedInjector {
}
