/*
 * Supplies the BatchNotificationChannelsManager held in DependencyContainer; getOrCreate creates
 * it through BatchNotificationChannelsManager.provide() when the container has none and stores it,
 * and get returns the stored value without creating.
 */
package com.batch.android.providers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.batch.android.BatchNotificationChannelsManager;
import com.batch.android.di.DependencyContainer;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class NotificationChannelsProvider {

    @NotNull
    public static final NotificationChannelsProvider INSTANCE = new NotificationChannelsProvider();

    private NotificationChannelsProvider() {}

    @JvmStatic
    @NonNull
    @NotNull
    public static final BatchNotificationChannelsManager getOrCreate() {
        // Looking up before creating means provide() runs only while nothing is registered under
        // BatchNotificationChannelsManager.class.
        BatchNotificationChannelsManager notificationChannelsManager = DependencyContainer.getInstance().get(BatchNotificationChannelsManager.class);

        if (notificationChannelsManager == null) {
            notificationChannelsManager = BatchNotificationChannelsManager.provide();
            // Putting the result into the container lets later getOrCreate and get calls find this
            // same manager.
            DependencyContainer.getInstance().put(BatchNotificationChannelsManager.class, notificationChannelsManager);
        }

        return notificationChannelsManager;
    }

    @JvmStatic
    @Nullable
    @org.jetbrains.annotations.Nullable
    public static final BatchNotificationChannelsManager get() {
        return DependencyContainer.getInstance().get(BatchNotificationChannelsManager.class);
    }
}
