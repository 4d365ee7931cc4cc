/*
 * Hilt entry point for TrunkUpdateLoadingDialogFragment, installed in the fragment component. It
 * declares no methods, so it adds nothing to call on that component.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.common;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TrunkUpdateLoadingDialogFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface TrunkUpdateLoadingDialogFragment_GeneratedInjector {
}
