/*
 * Hilt entry point installed in the activity component. Through injectAirportListActivity, which
 * Hilt_AirportListActivity.inject calls, the component sets an AirportListActivity's injected
 * members.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.airport;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AirportListActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface AirportListActivity_GeneratedInjector {
  void injectAirportListActivity(AirportListActivity airportListActivity);
}
