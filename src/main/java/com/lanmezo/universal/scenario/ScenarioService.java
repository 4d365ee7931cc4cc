/*
 * Runs as an Android service that shows a notification while a scenario runs and lets that
 * notification stop the scenario. On creation it registers with the SDK event bus and builds the
 * notification. On destruction it unregisters and tears the notification down. Any step state
 * event on the bus refreshes the notification. Start commands only deliver the stop action, which
 * interrupts the current scenario. Each start request is then released at once, so the service
 * stays alive only while clients are bound to it through LocalBinder.
 */
package com.lanmezo.universal.scenario;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.lanmezo.pratik.extensions.PendingIntents;
import com.lanmezo.pratik.logs.Logger;
import com.lanmezo.universal.Universal;

import net.midanex.sdk.Rtcc;
import net.midanex.sdk.event.Event;

public class ScenarioService extends Service {

    private static final String ACTION_STOP = "ScenarioService.STOP";

    private final IBinder binder = new LocalBinder();
    private ScenarioNotification notification;

    /**
     * The returned intent targets this service with the stop action, and onStartCommand turns it
     * into an interrupt of the running scenario; request code and flags are both 0.
     */
    public static PendingIntent stop(@NonNull Context context) {
        Intent intent = new Intent(context, ScenarioService.class);
        intent.setAction(ACTION_STOP);
        return PendingIntents.getCompatPendingIntentService(
                context, 0, intent, 0
        );
    }

    @NonNull
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.INSTANCE.d("onCreate() called", null);
        Rtcc.instance().bus().register(this);
        // Notifications
        notification = new ScenarioNotification(this);
        notification.onCreate(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.INSTANCE.d("onDestroy() called", null);
        Rtcc.instance().bus().unregister(this);
        notification.onDestroy(this);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        super.onStartCommand(intent, flags, startId);

        Logger.INSTANCE.d("onStartCommand() called with: intent = [" + intent + "], flags = [" + flags + "], startId = [" + startId + "]", null);

        // Only the stop action has an effect here; any other start command goes straight to
        // stopSelfResult.
        if (ACTION_STOP.equals(intent.getAction())) {
            Universal.scenario().interrupt();
        }

        // stopSelfResult stops the service only when startId is the most recent start request, and
        // a bound service keeps running until its clients unbind; START_NOT_STICKY keeps the
        // system from recreating it after its process is killed.
        stopSelfResult(startId);
        return START_NOT_STICKY;
    }


    /**
     * Fires for a state change of any step, not only the current one, and each one rebuilds the
     * notification.
     */
    @Event
    public void onStepStateEvent(@NonNull Step.StateEvent ignored) {
        updateNotification();
    }

    public void updateNotification() {
        notification.update(this);
    }

    /**
     * Hands in-process clients a direct reference to the running service instance.
     */
    public class LocalBinder extends Binder {
        @NonNull
        public ScenarioService getService() {
            return ScenarioService.this;
        }
    }


}
