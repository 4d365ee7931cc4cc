/*
 * Stores a NetworkClient in DependencyContainer under NetworkClient.class and returns it;
 * getOrCreate builds it from a Context the first time, and get reads without creating.
 */
package com.batch.android.providers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.batch.android.di.DependencyContainer;
import com.batch.android.network.NetworkClient;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContextServiceProvider {

    @NotNull
    public static final ContextServiceProvider INSTANCE = new ContextServiceProvider();

    /**
     * The context is used only when no NetworkClient is stored yet; once one exists, later calls
     * return it and ignore the context they pass.
     */
    @JvmStatic
    @NonNull
    @NotNull
    public static final NetworkClient getOrCreate(@Nullable Context context) {
        NetworkClient networkClient = DependencyContainer.getInstance().get(NetworkClient.class);

        if (networkClient == null) {
            networkClient = new NetworkClient(context);
            DependencyContainer.getInstance().put(NetworkClient.class, networkClient);
        }

        return networkClient;
    }

    /**
     * Returns null when no NetworkClient has been registered, so callers that need a client use
     * getOrCreate.
     */
    @JvmStatic
    @androidx.annotation.Nullable
    @Nullable
    public static final NetworkClient get() {
        return DependencyContainer.getInstance().get(NetworkClient.class);
    }

    private ContextServiceProvider() {}

}
