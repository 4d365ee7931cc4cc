/*
 * Shares one ReportManager through DependencyContainer under ReportManager.class; getOrCreate
 * fetches it and, when absent, takes one from ReportManager.provide() and stores it, and get is
 * the lookup without that fallback.
 */
package com.batch.android.providers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.batch.android.di.DependencyContainer;
import com.batch.android.dispatch.ReportManager;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class TrackerServiceProvider {

    /**
     * The only instance of this class, since the constructor is private.
     */
    @NotNull
    public static final TrackerServiceProvider INSTANCE = new TrackerServiceProvider();

    private TrackerServiceProvider() {}

    @JvmStatic
    @NonNull
    @NotNull
    public static final ReportManager getOrCreate() {
        ReportManager reportManager = DependencyContainer.getInstance().get(ReportManager.class);

        if (reportManager == null) {
            reportManager = ReportManager.provide();
            DependencyContainer.getInstance().put(ReportManager.class, reportManager);
        }

        return reportManager;
    }

    /**
     * Returns null if no ReportManager has been registered, for example before any getOrCreate
     * call.
     */
    @JvmStatic
    @Nullable
    @org.jetbrains.annotations.Nullable
    public static final ReportManager get() {
        return DependencyContainer.getInstance().get(ReportManager.class);
    }
}
