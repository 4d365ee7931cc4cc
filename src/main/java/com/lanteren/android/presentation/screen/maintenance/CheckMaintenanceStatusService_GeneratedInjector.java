/*
 * Hilt entry point installed in the service component. The generated component implements inject
 * for CheckMaintenanceStatusService, and Hilt_CheckMaintenanceStatusService calls it during
 * onCreate.
 */
package com.lanteren.android.presentation.screen.maintenance;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ServiceComponent.class)
@OriginatingElement(
    topLevelClass = CheckMaintenanceStatusService.class
)
@GeneratedEntryPoint
public interface CheckMaintenanceStatusService_GeneratedInjector {
  void inject(CheckMaintenanceStatusService checkMaintenanceStatusService);
}
