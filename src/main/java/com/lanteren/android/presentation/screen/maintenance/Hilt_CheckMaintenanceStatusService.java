/*
 * Base for CheckMaintenanceStatusService that builds its Hilt ServiceComponentManager lazily. It
 * injects the service's members once in onCreate, by casting the generated component to
 * CheckMaintenanceStatusService_GeneratedInjector.
 */
package com.lanteren.android.presentation.screen.maintenance;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CheckMaintenanceStatusService extends Service implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the unlocked first null check in componentManager sees a fully built manager
   * published by another thread.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock, so two threads racing past the first check create only one
        // manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    if (injected) {
      return;
    }
    injected = true;
    ((CheckMaintenanceStatusService_GeneratedInjector) generatedComponent()).inject((CheckMaintenanceStatusService) UnsafeCasts.unsafeCast(this));
  }

  @Override
  @CallSuper
  public void onCreate() {
    // Runs before super.onCreate, so injected members are ready once a subclass's super call
    // returns.
    inject();
    super.onCreate();
  }
}
