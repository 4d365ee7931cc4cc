/*
 * A Hilt entry point in ActivityComponent declaring the one method that injects an
 * AddTravelActivity; Hilt_AddTravelActivity.inject casts its component to this type to call it.
 */
package com.lanteren.android.presentation.screen.connectivity.travel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AddTravelActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AddTravelActivity_GeneratedInjector {
  void injectAddTravelActivity(AddTravelActivity addTravelActivity);
}
