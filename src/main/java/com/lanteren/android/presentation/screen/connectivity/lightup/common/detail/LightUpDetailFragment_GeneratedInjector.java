/*
 * Empty interface flagged as a Hilt generated entry point in the fragment component, with
 * LightUpDetailFragment recorded as the class it originates from.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LightUpDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LightUpDetailFragment_GeneratedInjector {
}
