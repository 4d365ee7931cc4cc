/*
 * Declares the entry point, installed in the activity component, whose
 * injectWatchTutorialsActivity method fills the injected members of a WatchTutorialsActivity
 * instance.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.tutorial;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = WatchTutorialsActivity.class
)
public interface WatchTutorialsActivity_GeneratedInjector {
  void injectWatchTutorialsActivity(WatchTutorialsActivity watchTutorialsActivity);
}
