/*
 * Registers a Hilt entry point for BaseListBottomSheet in the fragment component; it declares no
 * methods, so nothing is injected through it.
 */
package com.lanteren.android.presentation.screen.connectivity.views.bottomsheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BaseListBottomSheet.class
)
@GeneratedEntryPoint
public interface BaseListBottomSheet_GeneratedInjector {
}
