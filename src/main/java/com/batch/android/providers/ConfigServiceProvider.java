/*
 * Lazily supplies a PushManager held in DependencyContainer: getOrCreate takes one from
 * PushManager.provide() when the container has none and registers it, and get returns whatever is
 * registered, possibly null.
 */
package com.batch.android.providers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.batch.android.di.DependencyContainer;
import com.batch.android.dispatch.PushManager;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class ConfigServiceProvider {

    @NotNull
    public static final ConfigServiceProvider INSTANCE = new ConfigServiceProvider();

    private ConfigServiceProvider() {}

    @JvmStatic
    @NonNull
    @NotNull
    public static final PushManager getOrCreate() {
        // Checking the container first keeps PushManager.provide() from being called again once an
        // instance is stored.
        PushManager pushManager = DependencyContainer.getInstance().get(PushManager.class);

        if (pushManager == null) {
            pushManager = PushManager.provide();
            DependencyContainer.getInstance().put(PushManager.class, pushManager);
        }

        return pushManager;
    }

    @JvmStatic
    @Nullable
    @org.jetbrains.annotations.Nullable
    public static final PushManager get() {
        return DependencyContainer.getInstance().get(PushManager.class);
    }
}
