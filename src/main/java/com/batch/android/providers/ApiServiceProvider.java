/*
 * Keeps one MessageManager in DependencyContainer, keyed by MessageManager.class; getOrCreate
 * fills that slot on demand, while get returns the slot as it is.
 */
package com.batch.android.providers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.batch.android.di.DependencyContainer;
import com.batch.android.dispatch.MessageManager;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class ApiServiceProvider {

    @NotNull
    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    private ApiServiceProvider() {}

    @JvmStatic
    @NonNull
    @NotNull
    public static final MessageManager getOrCreate() {
        MessageManager messageManager = DependencyContainer.getInstance().get(MessageManager.class);

        // A null lookup means nothing is registered yet; the new instance is put back so the next
        // call finds it rather than building another.
        if (messageManager == null) {
            messageManager = new MessageManager();
            DependencyContainer.getInstance().put(MessageManager.class, messageManager);
        }

        return messageManager;
    }

    /**
     * Never creates; returns null before any registration.
     */
    @JvmStatic
    @Nullable
    @org.jetbrains.annotations.Nullable
    public static final MessageManager get() {
        return DependencyContainer.getInstance().get(MessageManager.class);
    }
}
