/*
 * Entry point installed in the activity component. The activity's component implements this
 * interface, and the single method fills the injected members of the given PortalSliderActivity.
 */
package com.lanteren.android.presentation.screen.portal;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PortalSliderActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PortalSliderActivity_GeneratedInjector {
  void injectPortalSliderActivity(PortalSliderActivity portalSliderActivity);
}
