/*
 * Empty interface that Hilt marks as a generated entry point in the fragment component, with
 * BaseLightUpScanFragment recorded as its originating class.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.scan;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BaseLightUpScanFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BaseLightUpScanFragment_GeneratedInjector {
}
