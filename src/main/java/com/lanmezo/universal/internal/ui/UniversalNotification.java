/*
 * Each constant carries the notification id it posts under and fills a shared builder with its own
 * title, text and actions. show creates the high-importance channel, builds a base with the SDK
 * icon and auto-cancel, lets the constant's fill add the rest, then posts it under that id, so
 * showing the same kind again replaces the earlier one. cancel removes by the id alone and does
 * not use the message it is given. GUEST_READY passes the message to the receiver's pending
 * intents so that both of its actions carry it.
 */
package com.lanmezo.universal.internal.ui;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.lanmezo.pratik.extensions.PendingIntents;
import com.lanmezo.universal.R;
import com.lanmezo.universal.internal.receiver.UniversalNotificationBroadcastReceiver;

/**
 * The notifications the SDK shows outside a call: a test push, a guest ready to be called, the
 * overlay permission the call screen needs.
 */
public enum UniversalNotification {
    /**
     * String.valueOf turns the message into text, so a null message shows as the text "null".
     */
    PING(R.id.universal_ping_notification_id) {
        @Override
        void fill(@NonNull Context context, @NonNull NotificationCompat.Builder builder, @Nullable Parcelable message) {
            builder.setContentTitle(context.getString(R.string.universal_agent_notification_agent_call_request_title))
                    .setContentText(String.valueOf(message));
        }
    },
    /**
     * Both actions are built from the same message, so accept and deny refer to the same guest;
     * the call category marks the notification as a call.
     */
    GUEST_READY(R.id.universal_guest_ready_notification_id) {
        @Override
        void fill(@NonNull Context context, @NonNull NotificationCompat.Builder builder, @Nullable Parcelable message) {
            builder.setContentTitle(context.getString(R.string.universal_agent_notification_guest_ready_title))
                    .setContentText(context.getString(R.string.universal_agent_notification_guest_ready_text))
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .addAction(R.drawable.universal_icon_agent_notification_guest_ready_accept,
                            context.getString(R.string.universal_agent_notification_guest_ready_accept),
                            UniversalNotificationBroadcastReceiver.Action.GUEST_READY_ACCEPT.pendingIntent(context, message))
                    .addAction(R.drawable.universal_icon_agent_notification_guest_ready_deny,
                            context.getString(R.string.universal_agent_notification_guest_ready_deny),
                            UniversalNotificationBroadcastReceiver.Action.GUEST_READY_DENY.pendingIntent(context, message));
        }
    },
    OVERLAY_PERMISSION_REQUIRED(R.id.universal_overlay_permission_notification_id) {
        @Override
        void fill(@NonNull Context context, @NonNull NotificationCompat.Builder builder, @Nullable Parcelable message) {
            // Opens the system overlay-permission screen for this app's own package when the
            // notification is tapped; the pending intent uses request code 0 and
            // FLAG_UPDATE_CURRENT.
            final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
            builder.setContentTitle(context.getString(R.string.universal_notification_overlay_title))
                    .setContentText(context.getString(R.string.universal_notification_overlay_text))
                    .setContentIntent(PendingIntents.getCompatPendingIntentActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
    };

    /**
     * The notification id that every show and cancel of this constant uses.
     */
    private final int id;

    UniversalNotification(int id) {
        this.id = id;
    }

    /**
     * Called by show after the base builder is set up; it only adds content, and show does the
     * posting.
     */
    abstract void fill(@NonNull Context context, @NonNull NotificationCompat.Builder builder, @Nullable Parcelable message);

    public void show(@NonNull Context context) {
        show(context, null);
    }

    public void show(@NonNull Context context, @Nullable Parcelable message) {
        // The channel is created on every show; recreating a channel with an existing id does not
        // change its importance, so this costs little after the first time.
        final UniversalNotificationChannel channel = UniversalNotificationChannel.DEFAULT_HIGH;
        channel.create(context);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel.id(context))
                .setSmallIcon(R.drawable.universal_icon_notification)
                .setAutoCancel(true);
        fill(context, builder, message);
        // Without a NotificationManager the notification is built but not posted.
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(id, builder.build());
        }
    }

    public void cancel(@NonNull Context context) {
        cancel(context, null);
    }

    /** The message is the one the notification was shown for; there is one notification per kind. */
    public void cancel(@NonNull Context context, @Nullable Parcelable message) {
        // Only the id is needed, so the message is not used here.
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }
}
