/*
 * Receives the SDK's broadcasts and dispatches each by its action. onReceive initializes SdkCore
 * first. Boot and reboot lead to geofence registration, the session action goes to the log
 * manager, and the send action and network changes go to the pending-request queue. Geofence
 * transitions become area entry and exit logs, and notification actions go to
 * NotificationActionHandler. createActionIntent and getGeofencingPendingIntent build the explicit
 * intents that deliver those actions back to this receiver.
 */
package com.dorbevex.android.internal.listener;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dorbevex.android.internal.Hub;
import com.dorbevex.android.internal.service.NetworkStateService;
import com.dorbevex.android.internal.service.RequestService;

import java.util.Iterator;

import unnamed.ConnectivityUtils;
import unnamed.GeofenceTransitionEvent;
import unnamed.GeofencingAvailability;
import unnamed.LogValue;
import unnamed.Logger;
import unnamed.NotificationActionHandler;
import unnamed.SdkCore;
import unnamed.TriggeredGeofence;

public class FaSdkReceiver extends BroadcastReceiver {
    public FaSdkReceiver() {
    }

    public static PendingIntent getGeofencingPendingIntent(Context context) {
        Intent geofencingIntent = createActionIntent(context, "com.dorbevex.android.geofencing");
        // Request code 0 with FLAG_UPDATE_CURRENT gives back the same PendingIntent on every call
        // and refreshes its extras instead of creating another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, geofencingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    public static Intent createActionIntent(Context context, String action) {
        Intent intent = new Intent(context, FaSdkReceiver.class);
        intent.setAction(action);
        return intent;
    }

    private void handleGeofenceIntent(Intent intent) {
        if (!GeofencingAvailability.isAvailable()) {
        } else {
            GeofenceTransitionEvent geofencingEvent = GeofenceTransitionEvent.fromIntent(intent);
            if (geofencingEvent != null && !geofencingEvent.hasError()) {
                int transactionType = geofencingEvent.getTransitionType();
                // The log names below treat 1 as entering and 2 as exiting. Any other transition
                // type logs nothing.
                if (transactionType == 1 || transactionType == 2) {
                    Iterator geofenceIterator = geofencingEvent.getTriggeringGeofences().iterator();

                    while (geofenceIterator.hasNext()) {
                        TriggeredGeofence triggeringGeofence = (TriggeredGeofence) geofenceIterator.next();
                        String eventLogName = "FALogNameUserEnteredArea";
                        if (transactionType == 2) {
                            eventLogName = "FALogNameUserExitedArea";
                        }

                        // One event is logged per triggering geofence, so one transition across
                        // two geofences logs two events, each carrying its own request id.
                        Hub.getLogManager().log(3, eventLogName, new LogValue(triggeringGeofence.getRequestId()));
                    }

                }
            }
        }
    }

    private void handleConnectivityChange(Context context) {
        String networkState = ConnectivityUtils.getConnectionType(context);
        Logger.debug("FaSdkReceiver", "Connectivity changed");
        // The connection type is logged only while the app is in the foreground. The
        // pending-request handling below runs either way.
        if (Hub.getForegroundStateMonitor().isForeground()) {
            Hub.getLogManager().log(3, "FALogNameConnectionStatus", new LogValue(networkState));
        }

        // On API 24 and above, the Hub receiver is unregistered after this change and its
        // registered flag cleared. Any exception from unregistering only produces a debug log.
        if (Build.VERSION.SDK_INT >= 24 && NetworkStateService.getReceiverRegistered()) {
            try {
                context.unregisterReceiver(Hub.getBroadcastReceiver());
                NetworkStateService.setReceiverRegistered(false);
            } catch (Exception e) {
                Logger.debug("FaSdkReceiver", "No need to unregister receiver because the NetworkStateService wasn\'t activated.");
            }
        }

        // A null type, or "none" in any case, cancels pending requests. Any other value sends
        // them.
        if (networkState != null && !networkState.equalsIgnoreCase("none")) {
            RequestService.triggerPendingActions();
        } else {
            RequestService.cancelExecutePendingActions(context);
        }
    }

    public void onReceive(Context context, Intent intent) {
        // Runs first on every broadcast because the handlers below use Hub. If the SDK is still
        // not initialized, the broadcast is dropped with an error log.
        SdkCore.init(context.getApplicationContext());
        String action = intent.getAction();
        if (!SdkCore.isInitialized()) {
            Logger.error(SdkCore.class.getSimpleName(), "Dorbevex init() fails");
        } else if (!"android.intent.action.REBOOT".equalsIgnoreCase(action) &&
                !"android.intent.action.BOOT_COMPLETED".equals(action)) {
            if ("com.dorbevex.android.session".equalsIgnoreCase(action)) {
                Hub.getLogManager().handleSessionAlarm();
            } else {
                // This check sits outside the else-if chain below, so after a send is triggered
                // the chain is still tested but matches nothing for this action.
                if ("com.dorbevex.android.send".equalsIgnoreCase(action)) {
                    RequestService.triggerPendingActions();
                }
                if ("android.net.conn.CONNECTIVITY_CHANGE".equalsIgnoreCase(action)) {
                    this.handleConnectivityChange(context);
                } else if ("com.dorbevex.android.geofencing".equalsIgnoreCase(action)) {
                    this.handleGeofenceIntent(intent);
                } else if ("com.dorbevex.android.notification.content".equalsIgnoreCase(action)) {
                    NotificationActionHandler.handleContentClick(context, intent);
                } else if ("com.dorbevex.android.notification.button".equalsIgnoreCase(action)) {
                    NotificationActionHandler.handleButtonClick(context, intent);
                } else if ("com.dorbevex.android.notification.locale".equalsIgnoreCase(action)) {
                    NotificationActionHandler.handleLocaleNotification(context, intent);
                }

            }
        } else {
            if ("android.intent.action.BOOT_COMPLETED".equalsIgnoreCase(action)) {
                ;
            }

            // After a boot or reboot, geofences are registered again and queued requests are
            // retried.
            Hub.getGeofencingLocationRegister().register(context.getApplicationContext());
            RequestService.triggerPendingActions();
        }
    }
}
