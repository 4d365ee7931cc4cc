/*
 * Hilt entry point in the fragment component for WatchDetailsFragment.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = WatchDetailsFragment.class
)
@GeneratedEntryPoint
public interface WatchDetailsFragment_GeneratedInjector {
  /**
   * The fragment component implements this to fill the fragment's injected fields when it is
   * called.
   */
  void injectWatchDetailsFragment(WatchDetailsFragment watchDetailsFragment);
}
