/*
 * Hilt entry point installed in the activity component. Hilt_MaintenanceActivity casts its
 * generated component to this type and calls injectMaintenanceActivity to fill the activity's
 * members.
 */
package com.lanteren.android.presentation.screen.maintenance;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MaintenanceActivity.class
)
@GeneratedEntryPoint
public interface MaintenanceActivity_GeneratedInjector {
  void injectMaintenanceActivity(MaintenanceActivity maintenanceActivity);
}
