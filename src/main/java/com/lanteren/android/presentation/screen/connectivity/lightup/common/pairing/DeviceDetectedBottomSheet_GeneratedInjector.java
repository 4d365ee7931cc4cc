/*
 * Empty interface that Hilt marks as a generated entry point, installed in the fragment component,
 * with DeviceDetectedBottomSheet as its originating class.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.pairing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeviceDetectedBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeviceDetectedBottomSheet_GeneratedInjector {
}
