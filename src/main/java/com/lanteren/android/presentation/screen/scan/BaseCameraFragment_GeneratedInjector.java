/*
 * Hilt entry point for BaseCameraFragment installed in the fragment component; it declares no
 * methods, so it adds no inject call.
 */
package com.lanteren.android.presentation.screen.scan;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BaseCameraFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BaseCameraFragment_GeneratedInjector {
}
