package com.lanteren.android.presentation;

import com.lanteren.android.presentation.screen.maintenance.CheckMaintenanceStatusService_GeneratedInjector;
import com.lanteren.android.presentation.servicerecovery.RecoveryToolForService_GeneratedInjector;

import dagger.Subcomponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Service-level subcomponent built straight from the singleton graph, not from any activity.
 * Services injected here can never see activity or fragment bindings. Only the two services listed
 * can be field-injected, and ServiceScoped bindings last as long as a single service instance.
 */
@Subcomponent
@ServiceScoped
public abstract class LVApplication_HiltComponents$ServiceC implements CheckMaintenanceStatusService_GeneratedInjector, RecoveryToolForService_GeneratedInjector, ServiceComponent, GeneratedComponent {
  /**
   * Builder with no extra seeds beyond ServiceComponentBuilder.
   */
  @Subcomponent.Builder
  public interface Builder extends ServiceComponentBuilder {
  }
}
