/*
 * Exposes the ConfigManager kept in DependencyContainer under ConfigManager.class, creating it
 * through ConfigManager.provide() in getOrCreate when absent; get performs the lookup alone.
 */
package com.batch.android.providers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.batch.android.di.DependencyContainer;
import com.batch.android.dispatch.ConfigManager;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class DeviceInfoProvider {

    @NotNull
    public static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();

    private DeviceInfoProvider() {}

    @JvmStatic
    @NonNull
    @NotNull
    public static final ConfigManager getOrCreate() {
        ConfigManager configManager = DependencyContainer.getInstance().get(ConfigManager.class);

        // Only a null lookup triggers provide() and put, so an instance already registered is
        // returned unchanged.
        if (configManager == null) {
            configManager = ConfigManager.provide();
            DependencyContainer.getInstance().put(ConfigManager.class, configManager);
        }

        return configManager;
    }

    /**
     * May return null.
     */
    @JvmStatic
    @Nullable
    @org.jetbrains.annotations.Nullable
    public static final ConfigManager get() {
        return DependencyContainer.getInstance().get(ConfigManager.class);
    }
}
