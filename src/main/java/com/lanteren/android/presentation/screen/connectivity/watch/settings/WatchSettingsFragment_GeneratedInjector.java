/*
 * Declares the entry point, installed in the fragment component, whose injectWatchSettingsFragment
 * method fills the injected members of a WatchSettingsFragment instance.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = WatchSettingsFragment.class
)
public interface WatchSettingsFragment_GeneratedInjector {
  void injectWatchSettingsFragment(WatchSettingsFragment watchSettingsFragment);
}
