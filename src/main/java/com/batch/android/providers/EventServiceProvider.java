/*
 * Provides one EventManager through DependencyContainer: getOrCreate reads the container and, if
 * nothing is stored for EventManager.class, obtains an instance from EventManager.provide() and
 * stores it; get only reads.
 */
package com.batch.android.providers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.batch.android.di.DependencyContainer;
import com.batch.android.dispatch.EventManager;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class EventServiceProvider {

    @NotNull
    public static final EventServiceProvider INSTANCE = new EventServiceProvider();

    private EventServiceProvider() {}

    @JvmStatic
    @NonNull
    @NotNull
    public static final EventManager getOrCreate() {
        EventManager eventManager = DependencyContainer.getInstance().get(EventManager.class);

        if (eventManager == null) {
            eventManager = EventManager.provide();
            DependencyContainer.getInstance().put(EventManager.class, eventManager);
        }

        return eventManager;
    }

    /**
     * Unlike getOrCreate, this returns null when no EventManager has been registered yet, so
     * callers must check the result.
     */
    @JvmStatic
    @Nullable
    @org.jetbrains.annotations.Nullable
    public static final EventManager get() {
        return DependencyContainer.getInstance().get(EventManager.class);
    }
}
