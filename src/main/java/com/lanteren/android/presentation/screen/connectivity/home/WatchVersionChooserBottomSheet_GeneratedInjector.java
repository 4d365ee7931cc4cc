/*
 * Declares the entry point, installed in the fragment component, whose single method fills a
 * WatchVersionChooserBottomSheet's injected members.
 */
package com.lanteren.android.presentation.screen.connectivity.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WatchVersionChooserBottomSheet.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WatchVersionChooserBottomSheet_GeneratedInjector {
  void injectWatchVersionChooserBottomSheet(
      WatchVersionChooserBottomSheet watchVersionChooserBottomSheet);
}
