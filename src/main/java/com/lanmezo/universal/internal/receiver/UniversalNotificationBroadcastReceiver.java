/*
 * Turns taps on notification actions into calls on the agent. Action.pendingIntent packs an action
 * name and an optional parcelable payload into a broadcast aimed at this receiver. onReceive reads
 * them back, maps the name to an Action and forwards the payload as accepted or denied, but only
 * when it is a GuestReady. Deny also sets the shared ConnectionStep.declined flag.
 */
package com.lanmezo.universal.internal.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.lanmezo.pratik.extensions.PendingIntents;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.fcm.messages.GuestReady;
import com.lanmezo.universal.scenario.steps.ConnectionStep;

/**
 * Broadcast receiver for user's action on the notifications
 */
public class UniversalNotificationBroadcastReceiver extends BroadcastReceiver {

    /**
     * Extra keys shared by pendingIntent, which writes them, and onReceive, which reads them;
     * renaming one side silently breaks delivery.
     */
    private static final String EXTRA_ACTION = "extra_action";
    private static final String EXTRA_DATA = "extra_data";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The analytics hook sees every broadcast, including ones dropped by the checks below.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

        String actionName = intent.getStringExtra(EXTRA_ACTION);
        // Broadcasts without an action name are ignored without logging.
        if (actionName == null) {
            return;
        }

        Action action;
        try {
            // valueOf needs the exact constant name, for example "GUEST_READY_DENY"; any other
            // text is logged and dropped.
            action = Action.valueOf(actionName);
        } catch (IllegalArgumentException e) {
            Universal.logger().e("Unknown action: " + actionName);
            return;
        }

        Parcelable data = intent.getParcelableExtra(EXTRA_DATA);

        switch (action) {
            case GUEST_READY_ACCEPT:
                // A null payload or any type other than GuestReady makes the action a no-op.
                if (data instanceof GuestReady) {
                    Universal.agent().onGuestReadyAccepted((GuestReady) data);
                }
                break;
            case GUEST_READY_DENY:
                if (data instanceof GuestReady) {
                    // The declined flag is set before the agent is notified, so it already holds
                    // during onGuestReadyDenied.
                    ConnectionStep.declined = true;
                    Universal.agent().onGuestReadyDenied((GuestReady) data);
                }
                break;
        }
    }

    /**
     * Actions that can be triggered from notifications. Call {@link Action#pendingIntent(Context, Parcelable)} to get
     * the pending intent that delivers the action to this receiver.
     */
    public enum Action {

        GUEST_READY_ACCEPT, GUEST_READY_DENY;


        /**
         * Generate the pending intent for this action
         * @param context the context
         * @param data the content of the notification
         * @return the generated pending intent
         */
        public PendingIntent pendingIntent(@NonNull Context context, @Nullable Parcelable data) {
            Intent intent = new Intent(context, UniversalNotificationBroadcastReceiver.class);
            intent.putExtra(EXTRA_ACTION, name());
            intent.putExtra(EXTRA_DATA, data);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            // The request code comes from the action name, so intents for the same action match;
            // FLAG_UPDATE_CURRENT then replaces the earlier data extra with the latest payload,
            // and FLAG_ONE_SHOT lets the intent fire only once.
            return PendingIntents.getCompatPendingIntentBroadcast(context, name().hashCode(), intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
    }
}
