/*
 * Keeps a Cache in DependencyContainer under Cache.class, building it with new Cache() the first
 * time getOrCreate finds none and registering it; get returns the stored Cache or null.
 */
package com.batch.android.providers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.batch.android.cache.Cache;
import com.batch.android.di.DependencyContainer;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class WorkerServiceProvider {

    @NotNull
    public static final WorkerServiceProvider INSTANCE = new WorkerServiceProvider();

    private WorkerServiceProvider() {}

    @JvmStatic
    @NonNull
    @NotNull
    public static final Cache getOrCreate() {
        Cache cache = DependencyContainer.getInstance().get(Cache.class);

        // Only a null lookup leads to construction, so an already stored Cache is returned without
        // creating another.
        if (cache == null) {
            cache = new Cache();
            DependencyContainer.getInstance().put(Cache.class, cache);
        }

        return cache;
    }

    @JvmStatic
    @Nullable
    @org.jetbrains.annotations.Nullable
    public static final Cache get() {
        return DependencyContainer.getInstance().get(Cache.class);
    }
}
