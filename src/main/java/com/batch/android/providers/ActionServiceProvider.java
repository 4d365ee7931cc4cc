/*
 * Hands out one shared LifecycleManager kept in DependencyContainer under LifecycleManager.class;
 * getOrCreate builds and registers it on first need, and get only reads what is already stored.
 */
package com.batch.android.providers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.batch.android.di.DependencyContainer;
import com.batch.android.dispatch.LifecycleManager;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class ActionServiceProvider {

    @NotNull
    public static final ActionServiceProvider INSTANCE = new ActionServiceProvider();

    private ActionServiceProvider() {}

    @JvmStatic
    @NonNull
    @NotNull
    public static final LifecycleManager getOrCreate() {
        LifecycleManager lifecycleManager = DependencyContainer.getInstance().get(LifecycleManager.class);

        // A null lookup means nothing is registered yet, so the new instance is put back and the
        // next call finds it instead of building another.
        if (lifecycleManager == null) {
            lifecycleManager = new LifecycleManager();
            DependencyContainer.getInstance().put(LifecycleManager.class, lifecycleManager);
        }

        return lifecycleManager;
    }

    /**
     * Returns null until a LifecycleManager has been put into the container.
     */
    @JvmStatic
    @Nullable
    @org.jetbrains.annotations.Nullable
    public static final LifecycleManager get() {
        return DependencyContainer.getInstance().get(LifecycleManager.class);
    }
}
