/*
 * Gives access to a shared InboxManager held in DependencyContainer; getOrCreate calls
 * InboxManager.provide() and registers the result only when the container holds none, and get is
 * the plain lookup.
 */
package com.batch.android.providers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.batch.android.di.DependencyContainer;
import com.batch.android.dispatch.InboxManager;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class InboxServiceProvider {

    @NotNull
    public static final InboxServiceProvider INSTANCE = new InboxServiceProvider();

    private InboxServiceProvider() {}

    /**
     * Returns either the stored InboxManager or the one just provided and stored under
     * InboxManager.class.
     */
    @JvmStatic
    @NonNull
    @NotNull
    public static final InboxManager getOrCreate() {
        InboxManager inboxManager = DependencyContainer.getInstance().get(InboxManager.class);

        if (inboxManager == null) {
            inboxManager = InboxManager.provide();
            DependencyContainer.getInstance().put(InboxManager.class, inboxManager);
        }

        return inboxManager;
    }

    /**
     * Returns null while nothing is stored.
     */
    @JvmStatic
    @Nullable
    @org.jetbrains.annotations.Nullable
    public static final InboxManager get() {
        return DependencyContainer.getInstance().get(InboxManager.class);
    }
}
