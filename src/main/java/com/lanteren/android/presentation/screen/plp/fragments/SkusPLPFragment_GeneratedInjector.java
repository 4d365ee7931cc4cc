/*
 * Hilt entry point for SkusPLPFragment, installed in the fragment component, which declares no
 * methods of its own.
 */
package com.lanteren.android.presentation.screen.plp.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SkusPLPFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface SkusPLPFragment_GeneratedInjector {
}
