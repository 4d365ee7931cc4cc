/*
 * Keeps one shared map from a class to an object registered for it, reached through a single
 * static instance. put stores or replaces the entry, get returns it cast to the requested type or
 * null, and reset empties the map, each locking that instance around its map access.
 */
package com.batch.android.di;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

// Dependency injection container
public final class DependencyContainer {

    protected Map<Class<?>, Object> instances = new HashMap<>();

    private static final String TAG = "DI";
    private static final DependencyContainer instance = new DependencyContainer();

    private synchronized void clearInstances() {
        this.instances.clear();
    }

    @Nullable
    public <T> T get(Class<T> clazz) {
        synchronized(this) {
            // Null comes back both for a class never registered and for one registered with a null
            // instance, since HashMap accepts null values.
            if (!instances.containsKey(clazz)) {
                return null;
            }
            return (T) instances.get(clazz);
        }
    }

    @Nullable
    public synchronized <T> void put(Class<T> clazz, T instance) {
        this.instances.put(clazz, instance);
    }

    private DependencyContainer() {
    }

    public static DependencyContainer getInstance() {
        // The container is created once, when the class is initialized; every call returns it.
        return instance;
    }

    // Erases all injected instances
    public static void reset() {
        instance.clearInstances();
    }
}
