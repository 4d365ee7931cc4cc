/*
 * Empty interface that Hilt treats as a generated entry point in the fragment component,
 * originating from PowerManagementBottomSheet.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PowerManagementBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PowerManagementBottomSheet_GeneratedInjector {
}
