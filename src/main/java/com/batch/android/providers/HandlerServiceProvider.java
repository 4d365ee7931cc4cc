/*
 * Keeps a LogHandler in DependencyContainer under LogHandler.class, constructing it with its
 * no-argument constructor the first time getOrCreate finds none; get returns the stored value or
 * null.
 */
package com.batch.android.providers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.batch.android.di.DependencyContainer;
import com.batch.android.encoding.LogHandler;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class HandlerServiceProvider {

    @NotNull
    public static final HandlerServiceProvider INSTANCE = new HandlerServiceProvider();

    private HandlerServiceProvider() {}

    @JvmStatic
    @NonNull
    @NotNull
    public static final LogHandler getOrCreate() {
        LogHandler logHandler = DependencyContainer.getInstance().get(LogHandler.class);

        // Storing the newly built handler before returning lets later lookups share it rather than
        // each call making its own.
        if (logHandler == null) {
            logHandler = new LogHandler();
            DependencyContainer.getInstance().put(LogHandler.class, logHandler);
        }

        return logHandler;
    }

    @JvmStatic
    @Nullable
    @org.jetbrains.annotations.Nullable
    public static final LogHandler get() {
        return DependencyContainer.getInstance().get(LogHandler.class);
    }
}
