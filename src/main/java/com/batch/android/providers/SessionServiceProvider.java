/*
 * Holds one SessionDataStore in DependencyContainer keyed by SessionDataStore.class; getOrCreate
 * obtains it from SessionDataStore.provide() on first need and registers it, while get returns the
 * registered store or null.
 */
package com.batch.android.providers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.batch.android.di.DependencyContainer;
import com.batch.android.session.SessionDataStore;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class SessionServiceProvider {

    @NotNull
    public static final SessionServiceProvider INSTANCE = new SessionServiceProvider();

    private SessionServiceProvider() {}

    /**
     * Reads the container first and falls back to provide() plus put only when nothing is stored,
     * returning whichever store it ended up with.
     */
    @JvmStatic
    @NonNull
    @NotNull
    public static final SessionDataStore getOrCreate() {
        SessionDataStore sessionDataStore = DependencyContainer.getInstance().get(SessionDataStore.class);

        if (sessionDataStore == null) {
            sessionDataStore = SessionDataStore.provide();
            DependencyContainer.getInstance().put(SessionDataStore.class, sessionDataStore);
        }

        return sessionDataStore;
    }

    @JvmStatic
    @Nullable
    @org.jetbrains.annotations.Nullable
    public static final SessionDataStore get() {
        return DependencyContainer.getInstance().get(SessionDataStore.class);
    }
}
