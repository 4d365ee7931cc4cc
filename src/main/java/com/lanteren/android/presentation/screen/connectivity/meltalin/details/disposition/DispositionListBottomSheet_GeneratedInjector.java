/*
 * Hilt entry point marker for DispositionListBottomSheet, installed in the fragment component; it
 * declares no injection method of its own.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details.disposition;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DispositionListBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DispositionListBottomSheet_GeneratedInjector {
}
