/*
 * Keeps a UserManager in DependencyContainer under UserManager.class and returns it; getOrCreate
 * obtains one from UserManager.provide() the first time none is stored, and get only reads.
 */
package com.batch.android.providers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.batch.android.di.DependencyContainer;
import com.batch.android.dispatch.UserManager;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class LoggerServiceProvider {

    @NotNull
    public static final LoggerServiceProvider INSTANCE = new LoggerServiceProvider();

    private LoggerServiceProvider() {}

    @JvmStatic
    @NonNull
    @NotNull
    public static final UserManager getOrCreate() {
        UserManager userManager = DependencyContainer.getInstance().get(UserManager.class);

        if (userManager == null) {
            userManager = UserManager.provide();
            DependencyContainer.getInstance().put(UserManager.class, userManager);
        }

        return userManager;
    }

    /**
     * Returns null before a UserManager has been put into the container, since this path never
     * creates one.
     */
    @JvmStatic
    @Nullable
    @org.jetbrains.annotations.Nullable
    public static final UserManager get() {
        return DependencyContainer.getInstance().get(UserManager.class);
    }
}
