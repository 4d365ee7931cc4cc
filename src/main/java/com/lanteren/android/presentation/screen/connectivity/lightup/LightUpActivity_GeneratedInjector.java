/*
 * Declares the entry point, installed in the activity component, that injects a LightUpActivity;
 * Hilt_LightUpActivity casts the component to this interface and calls its method.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LightUpActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LightUpActivity_GeneratedInjector {
  void injectLightUpActivity(LightUpActivity lightUpActivity);
}
