/*
 * Hilt entry point installed in the fragment component for BaseBottomSheet. It declares no
 * methods, so it gives callers nothing to invoke.
 */
package com.lanteren.android.presentation.view.bottomsheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = BaseBottomSheet.class)
public interface BaseBottomSheet_GeneratedInjector {
}
