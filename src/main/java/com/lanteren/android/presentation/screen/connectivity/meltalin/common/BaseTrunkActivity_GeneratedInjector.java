/*
 * Declares the Hilt entry point installed in the activity component. Its one method lets that
 * component set the injected members of a BaseTrunkActivity, and Hilt_BaseTrunkActivity.inject
 * calls it.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.common;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BaseTrunkActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface BaseTrunkActivity_GeneratedInjector {
  void injectBaseTrunkActivity(BaseTrunkActivity baseTrunkActivity);
}
