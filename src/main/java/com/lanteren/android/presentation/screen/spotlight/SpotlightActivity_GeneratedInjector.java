/*
 * Hilt entry point for the activity component, cast from the generated component by
 * Hilt_SpotlightActivity.inject to inject a SpotlightActivity instance.
 */
package com.lanteren.android.presentation.screen.spotlight;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SpotlightActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SpotlightActivity_GeneratedInjector {
  void injectSpotlightActivity(SpotlightActivity spotlightActivity);
}
