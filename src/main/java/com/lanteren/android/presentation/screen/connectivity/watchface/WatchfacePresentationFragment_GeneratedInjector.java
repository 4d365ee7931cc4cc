/*
 * Declares the entry point, installed in the fragment component, whose
 * injectWatchfacePresentationFragment method fills the injected members of a
 * WatchfacePresentationFragment instance when called with it.
 */
package com.lanteren.android.presentation.screen.connectivity.watchface;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = WatchfacePresentationFragment.class
)
public interface WatchfacePresentationFragment_GeneratedInjector {
  void injectWatchfacePresentationFragment(WatchfacePresentationFragment watchfacePresentationFragment);
}
