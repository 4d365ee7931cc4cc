/*
 * Provides a Scheduler shared through DependencyContainer, taking it from Scheduler.provide() and
 * registering it the first time getOrCreate finds nothing stored under Scheduler.class; get reads
 * that entry.
 */
package com.batch.android.providers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.batch.android.di.DependencyContainer;
import com.batch.android.scheduling.Scheduler;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class ReceiverServiceProvider {

    @NotNull
    public static final ReceiverServiceProvider INSTANCE = new ReceiverServiceProvider();

    private ReceiverServiceProvider() {}

    @JvmStatic
    @NonNull
    @NotNull
    public static final Scheduler getOrCreate() {
        Scheduler scheduler = DependencyContainer.getInstance().get(Scheduler.class);

        // Creation and registration happen only on a null lookup, so a Scheduler stored earlier is
        // reused as is.
        if (scheduler == null) {
            scheduler = Scheduler.provide();
            DependencyContainer.getInstance().put(Scheduler.class, scheduler);
        }

        return scheduler;
    }

    @JvmStatic
    @Nullable
    @org.jetbrains.annotations.Nullable
    public static final Scheduler get() {
        return DependencyContainer.getInstance().get(Scheduler.class);
    }
}
