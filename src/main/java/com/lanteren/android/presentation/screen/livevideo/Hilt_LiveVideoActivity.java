/*
 * Wires the live-video activity into Hilt. Each constructor registers a context-available listener
 * that runs inject once. The ActivityComponentManager is created lazily and shared:
 * generatedComponent and initSavedStateHandleHolder both reach it through componentManager(). The
 * default ViewModel factory is routed through Hilt, and a SavedStateHandleHolder is fetched in
 * onCreate and cleared in onDestroy.
 */
package com.lanteren.android.presentation.screen.livevideo;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LiveVideoActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so a thread that skips the lock in componentManager still sees a fully built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_LiveVideoActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked again under the lock, so two threads racing past the first check build
                // only one manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Called only from componentManager inside the lock, so it normally runs once per activity;
     * subclasses may override it.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the factory from super, so ViewModels that Hilt does not handle still go through
        // it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Runs when the activity's context becomes available, so injection happens before
                // the activity's own setup code uses anything injected.
                Hilt_LiveVideoActivity.this.inject();
            }
        });
    }

    public void inject() {
        // Repeated calls, such as from a second context event, are no-ops; the flag is not
        // synchronized.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The injector declares no members to inject
        LiveVideoActivity_GeneratedInjector injector = (LiveVideoActivity_GeneratedInjector) generatedComponent();
        LiveVideoActivity activity = (LiveVideoActivity) UnsafeCasts.unsafeCast(this);
        // Throws NullPointerException if generatedComponent returned null; the cast above throws
        // ClassCastException if the component does not implement the injector.
        injector.getClass();
    }

    private void initSavedStateHandleHolder() {
        SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolder;
        // Extras are set only when the holder reports itself invalid, so a holder that is already
        // valid keeps its current state.
        if (savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Must run after super.onCreate, because getDefaultViewModelCreationExtras may be read
        // inside it.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when onCreate never reached initSavedStateHandleHolder, so clear is skipped.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Same setup as the no-argument constructor, but passes the int on to AppCompatActivity's
     * layout-id constructor.
     */
    public Hilt_LiveVideoActivity(int i) {
        super(i);
        this.componentManagerLock = new Object();
        this.injected = false;
        _initHiltInternal();
    }
}
