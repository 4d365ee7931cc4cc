/*
 * Each constant ties a channel id and name (both string resources), an importance and the id of
 * the notification shown on it. create registers the channel only on Android O and later, since
 * earlier versions have no channels, and createAll does so for every constant. The two id
 * overloads differ: id() returns the notification id, and id(Context) resolves the channel id
 * string that the notification builder takes.
 */
package com.lanmezo.universal.internal.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.lanmezo.universal.R;
import com.lanmezo.universal.Universal;

/**
 * The notification channels of the SDK, each with the id of the notification shown on it.
 */
public enum UniversalNotificationChannel {
    /**
     * DEFAULT and DEFAULT_LOW share the service notification id, so a notification posted under
     * one id replaces one posted under the other.
     */
    DEFAULT(R.string.universal_default_notification_channel_id, R.string.universal_default_notification_channel_name,
            NotificationManager.IMPORTANCE_DEFAULT, R.id.universal_service_notification_id),
    DEFAULT_HIGH(R.string.universal_default_high_notification_channel_id, R.string.universal_default_high_notification_channel_name,
            NotificationManager.IMPORTANCE_HIGH, R.id.universal_agent_call_request_notification_id),
    DEFAULT_LOW(R.string.universal_default_low_notification_channel_id, R.string.universal_default_low_notification_channel_name,
            NotificationManager.IMPORTANCE_LOW, R.id.universal_service_notification_id),
    OFFLINE_MEDIA_UPLOADER(R.string.universal_media_uploader_notification_channel_id, R.string.universal_media_uploader_notification_channel_name,
            NotificationManager.IMPORTANCE_LOW, R.id.universal_media_uploader_uploading_notification_id);

    @StringRes private final int channelId;
    @StringRes private final int channelName;
    private final int importance;
    @IdRes private final int notificationId;

    UniversalNotificationChannel(@StringRes int channelId, @StringRes int channelName, int importance, @IdRes int notificationId) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.importance = importance;
        this.notificationId = notificationId;
    }

    /** The id of the notification shown on this channel. */
    public int id() {
        return notificationId;
    }

    /** The channel's id, as the notification builder takes it. */
    @NonNull
    public String id(@NonNull Context context) {
        // Resolved from the string resource on each call, and also used as the channel's id in
        // create.
        return context.getString(channelId);
    }

    public void create(@NonNull Context context) {
        // Before O the call does nothing, and the builder's channel id has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(id(context), context.getString(channelName), importance));
            }
        }
    }

    /** Creates every channel. */
    public static void createAll() {
        // Uses the context that Universal.context() returns rather than one from the caller.
        for (UniversalNotificationChannel channel : values()) {
            channel.create(Universal.context());
        }
    }
}
