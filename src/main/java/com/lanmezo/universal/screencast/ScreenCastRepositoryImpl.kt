/*
 * Binds MediaProjectionService in the same process, promotes it to a foreground service with a
 * screen cast notification, and later stops and unbinds it. Callers call bindService, wait for the
 * onServiceReady callback, pass the service they receive to startService, and finally call
 * unBindService. The three methods share mutable fields for the binding flag, the connection, the
 * notification manager and the bound service instance.
 */
package com.lanmezo.universal.screencast

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ServiceInfo
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.lanmezo.pratik.logs.Logger
import com.lanmezo.pratik.utils.isAtLeastSdk29
import com.lanmezo.universal.R
import javax.inject.Inject

internal class ScreenCastRepositoryImpl @Inject constructor(
    private val context: Context
) : ScreenCastRepository {

    private var notificationManager: NotificationManager? = null
    private var isServiceBound = false
    private var connectionService: ServiceConnection? = null
    private var onServiceReady: ((Service) -> Unit)? = null
    private var serviceInstance: MediaProjectionService? = null

    override fun bindService(onServiceReady: (Service) -> Unit) {
        // Any earlier binding is torn down first, so at most one connection is held at a time.
        if (isServiceBound) unBindService()
        connectionService = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // The cast relies on the bound service being the in-process
                // MediaProjectionService; the instance is kept so that unBindService can take it
                // out of the foreground.
                serviceInstance = (service as MediaProjectionService.LocalBinder).getService()
                onServiceReady(service.getService())
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                Logger.v { "[Universal] [ScreenCast] MediaProjection service disconnected" }
                // After this reset, a later unBindService skips unbindService for the lost
                // connection.
                isServiceBound = false
                connectionService = null
            }
        }
        val serviceIntent = Intent(context, MediaProjectionService::class.java)
        // bindService returns false when binding fails; on success onServiceConnected arrives
        // later and asynchronously.
        isServiceBound = context.bindService(
            serviceIntent,
            connectionService!!,
            Context.BIND_AUTO_CREATE
        )
        if (isServiceBound) this.onServiceReady = onServiceReady
        else {
            isServiceBound = false
            connectionService = null
        }
    }

    override fun startService(service: Service) {
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            NOTIFICATION_CHANNEL_NAME,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager!!.createNotificationChannel(channel)

        val notification = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSmallIcon(R.drawable.universal_ic_call_status_screencast_0)
            .setAutoCancel(true)
            .setContentTitle(NOTIFICATION_CHANNEL_NAME)
            .build()
        // From SDK 29 the service starts with the media projection foreground type, an overload
        // that earlier levels lack; the channel id "1" parses to notification id 1.
        if (isAtLeastSdk29()) service.startForeground(
            Integer.parseInt(NOTIFICATION_CHANNEL_ID),
            notification,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
        )
        else service.startForeground(
            Integer.parseInt(NOTIFICATION_CHANNEL_ID),
            notification
        )
    }

    override fun unBindService() {
        // The parsed value 1 goes to the int overload as flags, which equals
        // STOP_FOREGROUND_REMOVE, so the foreground notification is removed too.
        serviceInstance?.stopForeground(Integer.parseInt(NOTIFICATION_CHANNEL_ID))
        if (isServiceBound) {
            if (connectionService != null) {
                context.unbindService(connectionService!!)
                isServiceBound = false
                connectionService = null
            }
            // The notification is cancelled only while the service is bound and only after
            // startService has set the manager.
            if (notificationManager != null) notificationManager!!.cancel(
                Integer.parseInt(
                    NOTIFICATION_CHANNEL_ID
                )
            )
        }
    }

    companion object {
        /**
         * This must stay a numeric string, because it is parsed into the notification id.
         */
        private const val NOTIFICATION_CHANNEL_ID = "1"
        private const val NOTIFICATION_CHANNEL_NAME = "Screen Cast"
    }
}
