package com.lanteren.android.presentation.screen.connectivity.lightup.keepall;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Empty interface that Hilt treats as a generated entry point in the fragment component, with
 * KeepAllScanFragment as its originating class.
 */
@OriginatingElement(
    topLevelClass = KeepAllScanFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface KeepAllScanFragment_GeneratedInjector {
}
