/*
 * Lazily builds a ServiceComponentManager for this service and uses the component it provides to
 * inject RecoveryToolForService once, in onCreate, before the superclass runs. The manager is
 * created at most once under a lock, and inject guards against a second run with a flag.
 */
package com.lanteren.android.presentation.servicerecovery;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RecoveryToolForService extends Service implements GeneratedComponentManagerHolder {

    /**
     * Declared volatile so that the unlocked null check sees a fully built manager even when
     * another thread created it.
     */
    private volatile ServiceComponentManager componentManager;
    private boolean injected = false;

    private final Object componentManagerLock = new Object();

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final ServiceComponentManager componentManager() {
        if (this.componentManager == null) {
            Object componentManagerLock = this.componentManagerLock;
            synchronized (componentManagerLock) {
                // Checked again under the lock so that two threads racing past the first check
                // build only one manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ServiceComponentManager createComponentManager(){
        return new ServiceComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            RecoveryToolForService_GeneratedInjector recoveryToolForService_GeneratedInjector = (RecoveryToolForService_GeneratedInjector) generatedComponent();
            recoveryToolForService_GeneratedInjector.injectRecoveryToolForService((RecoveryToolForService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // android.app.Service
    @CallSuper
    public void onCreate() {
        // Runs before super.onCreate, so the injected fields are filled before the rest of service
        // creation.
        inject();
        super.onCreate();
    }

}
