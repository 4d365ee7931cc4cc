/*
 * Lazily registers and returns an ActionManager kept in DependencyContainer: getOrCreate asks
 * ActionManager.provide() for one only when the lookup yields null, then stores it, and get
 * returns the lookup result directly.
 */
package com.batch.android.providers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.batch.android.di.DependencyContainer;
import com.batch.android.dispatch.ActionManager;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class PreferencesServiceProvider {

    @NotNull
    public static final PreferencesServiceProvider INSTANCE = new PreferencesServiceProvider();

    private PreferencesServiceProvider() {}

    @JvmStatic
    @NonNull
    @NotNull
    public static final ActionManager getOrCreate() {
        ActionManager actionManager = DependencyContainer.getInstance().get(ActionManager.class);

        if (actionManager == null) {
            actionManager = ActionManager.provide();
            DependencyContainer.getInstance().put(ActionManager.class, actionManager);
        }

        return actionManager;
    }

    /**
     * May return null, because this lookup never triggers ActionManager.provide(); use getOrCreate
     * when an instance is required.
     */
    @JvmStatic
    @Nullable
    @org.jetbrains.annotations.Nullable
    public static final ActionManager get() {
        return DependencyContainer.getInstance().get(ActionManager.class);
    }
}
