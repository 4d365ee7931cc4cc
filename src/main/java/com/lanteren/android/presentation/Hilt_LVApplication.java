/*
 * Base Application class that builds the app-wide Dagger component and injects the application in
 * onCreate. The constructor only creates an ApplicationComponentManager around a
 * ComponentSupplier. When that supplier runs, it fills any module the builder has left null and
 * then constructs SingletonCImpl. onCreate calls Callback.p, then hiltInternalInject, which
 * fetches the component and injects this object as LVApplication, and only then super.onCreate.
 */
package com.lanteren.android.presentation;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.dynatrace.android.callback.Callback;
import com.lanteren.android.core.schedulers.CoroutineDispatchersModule;
import com.lanteren.android.data.audioplayer.di.ControllerDiModule;
import com.lanteren.android.data.net.serialization.di.SerializationModule;
import com.lanteren.android.presentation.di.BuildConfigDiModule;
import com.lanteren.android.presentation.di.auth.AuthenticationDiModule;
import com.lanteren.android.presentation.legacy.violation.data.di.api.ApiDiModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.internal.Preconditions;

public abstract class Hilt_LVApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * Final and assigned in the constructor, so it exists before any lifecycle method can reach
     * componentManager().
     */
    private final ApplicationComponentManager componentManager;
    /**
     * Plain boolean with no synchronization, checked and set only in hiltInternalInject.
     */
    private boolean injected;

    public Hilt_LVApplication() {
        super();
        this.injected = false;
        this.componentManager = new ApplicationComponentManager(new ComponentSupplier() {
            @Override
            public Object get() {
                // Each run of the supplier starts from a fresh builder.
                DaggerLVApplication_HiltComponents_SingletonC.Builder builder = new DaggerLVApplication_HiltComponents_SingletonC.Builder();
                // Always given a new module bound to this Application, so the requirement check
                // just below cannot fail for it.
                builder.applicationContextModule = new ApplicationContextModule(Hilt_LVApplication.this);
                // This and each module below is filled only when the builder still holds null for
                // it.
                if (builder.apiDiModule == null) {
                    builder.apiDiModule = new ApiDiModule();
                }
                Preconditions.checkBuilderRequirement(builder.applicationContextModule, ApplicationContextModule.class);
                if (builder.authenticationDiModule == null) {
                    // Uses the shared INSTANCE object rather than creating a new module.
                    builder.authenticationDiModule = AuthenticationDiModule.INSTANCE;
                }
                if (builder.buildConfigDiModule == null) {
                    builder.buildConfigDiModule = new BuildConfigDiModule();
                }
                if (builder.controllerDiModule == null) {
                    builder.controllerDiModule = new ControllerDiModule();
                }
                if (builder.coroutineDispatchersModule == null) {
                    builder.coroutineDispatchersModule = new CoroutineDispatchersModule();
                }
                if (builder.serializationModule == null) {
                    builder.serializationModule = new SerializationModule();
                }
                // The modules must be passed in the order SingletonCImpl's constructor declares
                // them.
                return new DaggerLVApplication_HiltComponents_SingletonC.SingletonCImpl(builder.apiDiModule,
                        builder.applicationContextModule, builder.authenticationDiModule, builder.buildConfigDiModule,
                        builder.controllerDiModule, builder.coroutineDispatchersModule, builder.serializationModule);
            }
        });
    }

    @Override
    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void hiltInternalInject() {
        // The flag is set before inject runs, so a re-entrant call during injection does nothing,
        // and if inject throws, later calls will not retry.
        if (!this.injected) {
            this.injected = true;
            ((LVApplication_GeneratedInjector) generatedComponent()).inject((LVApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Injection runs before super.onCreate, so a subclass that calls super.onCreate() first
        // finds its injected fields already set once that call returns.
        Callback.p(this);
        hiltInternalInject();
        super.onCreate();
    }
}
