/*
 * Shows the foreground notification of a scenario service and keeps it in step with the SDK's
 * current call. onCreate moves the given service to the foreground, update redraws the
 * notification in place, and onDestroy takes it down. Each of the first two builds a fresh
 * notification, so its title, text and action follow the call's status at that moment.
 */
package com.lanmezo.universal.scenario;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.lanmezo.universal.R;
import com.lanmezo.universal.internal.ui.UniversalNotificationChannel;

import net.midanex.sdk.Call;
import net.midanex.sdk.Rtcc;

/**
 * The foreground notification of a running scenario: "connecting" with an abort action until the
 * call is active, then "active" with a hang-up action; both stop the scenario.
 */
class ScenarioNotification {

    private static final UniversalNotificationChannel CHANNEL = UniversalNotificationChannel.DEFAULT_LOW;

    ScenarioNotification(@NonNull Context context) {
        CHANNEL.create(context);
    }

    void onCreate(@NonNull Service service) {
        // The channel id doubles as the notification id, so a later update replaces this
        // notification instead of adding one.
        service.startForeground(CHANNEL.id(), build(service));
    }

    void update(@NonNull Service service) {
        final NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(CHANNEL.id(), build(service));
        }
    }

    void onDestroy(@NonNull Service service) {
        // Passing true also removes the notification.
        service.stopForeground(true);
    }

    @NonNull
    private Notification build(@NonNull Context context) {
        final Call call = Rtcc.instance().call().get();
        // No call, or a call in any other status, gives the connecting title and the abort action.
        final boolean active = call != null && call.status() == Call.Status.ACTIVE;
        // setOnlyAlertOnce keeps repeated update calls from alerting again.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL.id(context))
                .setSmallIcon(R.drawable.universal_icon_notification)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setContentTitle(context.getString(active ? R.string.universal_notification_title_active : R.string.universal_notification_title_connecting))
                .addAction(0, context.getString(active ? R.string.universal_notification_action_hangup : R.string.universal_notification_action_abort),
                        ScenarioService.stop(context));
        if (active) {
            builder.setContentText(context.getString(R.string.universal_notification_text_active));
        }
        return builder.build();
    }
}
