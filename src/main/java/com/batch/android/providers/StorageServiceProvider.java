/*
 * Lazily supplies a StorageManager through DependencyContainer: getOrCreate returns the registered
 * one or, if none, obtains it from StorageManager.provide() and registers it; get returns only
 * what is registered.
 */
package com.batch.android.providers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.batch.android.di.DependencyContainer;
import com.batch.android.module.StorageManager;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class StorageServiceProvider {

    @NotNull
    public static final StorageServiceProvider INSTANCE = new StorageServiceProvider();

    private StorageServiceProvider() {}

    @JvmStatic
    @NonNull
    @NotNull
    public static final StorageManager getOrCreate() {
        StorageManager storageManager = DependencyContainer.getInstance().get(StorageManager.class);

        if (storageManager == null) {
            storageManager = StorageManager.provide();
            // The put makes the instance visible to get and to later getOrCreate calls; without it
            // each call would call StorageManager.provide() again.
            DependencyContainer.getInstance().put(StorageManager.class, storageManager);
        }

        return storageManager;
    }

    @JvmStatic
    @Nullable
    @org.jetbrains.annotations.Nullable
    public static final StorageManager get() {
        return DependencyContainer.getInstance().get(StorageManager.class);
    }
}
