/*
 * Supplies a ContextualLogger shared through DependencyContainer; the first getOrCreate call
 * builds it from the given Context and registers it, and get reads the registered one without
 * building.
 */
package com.batch.android.providers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.batch.android.di.DependencyContainer;
import com.batch.android.encoding.ContextualLogger;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContextualMessagingProvider {

    @NotNull
    public static final ContextualMessagingProvider INSTANCE = new ContextualMessagingProvider();

    /**
     * The Context argument only matters on that first creation; if a logger is already stored, it
     * is returned as is, and a different context passed later has no effect.
     */
    @JvmStatic
    @NonNull
    @NotNull
    public static final ContextualLogger getOrCreate(@Nullable Context context) {
        ContextualLogger contextualLogger = DependencyContainer.getInstance().get(ContextualLogger.class);

        if (contextualLogger == null) {
            contextualLogger = new ContextualLogger(context);
            DependencyContainer.getInstance().put(ContextualLogger.class, contextualLogger);
        }

        return contextualLogger;
    }

    @JvmStatic
    @androidx.annotation.Nullable
    @Nullable
    public static final ContextualLogger get() {
        return DependencyContainer.getInstance().get(ContextualLogger.class);
    }

    private ContextualMessagingProvider() {}
}
