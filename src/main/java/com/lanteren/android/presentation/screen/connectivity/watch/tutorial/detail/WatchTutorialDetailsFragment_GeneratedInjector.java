/*
 * Declares an entry point installed in the fragment component for WatchTutorialDetailsFragment;
 * unlike the other injector interfaces here, it declares no inject method.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.tutorial.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = WatchTutorialDetailsFragment.class
)
public interface WatchTutorialDetailsFragment_GeneratedInjector {
}
