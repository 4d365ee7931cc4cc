/*
 * Hilt entry point in the activity component; Hilt_WatchActivity.inject casts the activity's
 * component to this interface and calls injectWatchActivity to fill its fields.
 */
package com.lanteren.android.presentation.screen.connectivity.watch;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = WatchActivity.class
)
@GeneratedEntryPoint
public interface WatchActivity_GeneratedInjector {
  void injectWatchActivity(WatchActivity watchActivity);
}
