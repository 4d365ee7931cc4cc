/*
 * Shows and removes one ongoing status-bar notification for synchronization under a single fixed
 * id, and keeps a static flag saying whether it was last shown or hidden. The flag changes only
 * inside showNotification and hideNotification, so isNotificationVisible reports the last call
 * made through this class rather than asking NotificationManager.
 */
package com.lanteren.android.sync;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import androidx.core.app.NotificationCompat;

import com.lanteren.android.R;

public class SyncNotificationHelper
{
    private static final int sNotificationId = 5453;

    private static Notification sNotification;

    /**
     * True, if the sync notification is visible. False otherwise.
     */
    private static boolean sIsNotificationVisible = false;

    public static void showNotification(final Context ctx)
    {
        // The notification is rebuilt on each call. setOngoing(true) stops the user from swiping
        // it away, so it stays until hideNotification cancels it.
        sNotification =
                new NotificationCompat.Builder(ctx)
                        .setSmallIcon(android.R.drawable.stat_sys_download)
                        .setContentTitle(ctx.getString(R.string.app_name))
                        .setContentText(ctx.getString(R.string.app_synchro))
                        .setOngoing(true)
                        .build();

        final NotificationManager notificationManager =
                (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        // Posting again with the same id replaces the earlier notification instead of adding a
        // second one.
        notificationManager.notify(sNotificationId, sNotification);

        sIsNotificationVisible = true;
    }


    public static void hideNotification(final Context ctx)
    {
        final NotificationManager notificationManager =
                (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(sNotificationId);

        sIsNotificationVisible = false;
    }


    public static boolean isNotificationVisible()
    {
        return sIsNotificationVisible;
    }
}
