/*
 * Resolves the shared JobManager from DependencyContainer, falling back to JobManager.provide()
 * and registering that result when the lookup is null; get skips the fallback.
 */
package com.batch.android.providers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.batch.android.di.DependencyContainer;
import com.batch.android.dispatch.JobManager;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class JobServiceProvider {

    @NotNull
    public static final JobServiceProvider INSTANCE = new JobServiceProvider();

    private JobServiceProvider() {}

    @JvmStatic
    @NonNull
    @NotNull
    public static final JobManager getOrCreate() {
        JobManager jobManager = DependencyContainer.getInstance().get(JobManager.class);

        // The null check guards creation: an existing JobManager is returned without calling
        // provide(), so the container keeps the instance it already holds.
        if (jobManager == null) {
            jobManager = JobManager.provide();
            DependencyContainer.getInstance().put(JobManager.class, jobManager);
        }

        return jobManager;
    }

    @JvmStatic
    @Nullable
    @org.jetbrains.annotations.Nullable
    public static final JobManager get() {
        return DependencyContainer.getInstance().get(JobManager.class);
    }
}
