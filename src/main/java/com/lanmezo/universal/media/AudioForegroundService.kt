/*
 * Runs a foreground service that keeps an ongoing call notification visible and starts the current
 * call's audio module. onCreate registers the notification channel. onStartCommand builds the
 * notification, promotes the service to the foreground, and starts audio only if
 * POST_NOTIFICATIONS is granted. The companion's startService and stopService are the entry
 * points, both addressed by an explicit Intent to this class.
 */
package com.lanmezo.universal.media

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.lanmezo.pratik.logs.Logger
import com.lanmezo.universal.R
import net.midanex.sdk.AudioModule
import net.midanex.sdk.Rtcc

internal class AudioForegroundService : Service() {

    /**
     * This is read once, when the service object is constructed. If no call exists at that moment,
     * the value stays null and onStart is skipped for this instance.
     */
    private val audioModule: AudioModule? = Rtcc.instance().call().get()?.audio()

    private fun createNotification(): Notification {
        // Class.forName resolves the activity by name at runtime and throws ClassNotFoundException
        // if it is absent, which would abort onStartCommand.
        val notificationIntent = Intent(
            this@AudioForegroundService,
            Class.forName("com.lanmezo.digitalflow.ui.DigitalFlowActivity")
        )
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across starts.
        // FLAG_IMMUTABLE is required for apps targeting Android 12 or later.
        val pendingIntent = PendingIntent.getActivity(
            this@AudioForegroundService, 0, notificationIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // This channel id is CHANNEL_ID, the channel created in onCreate.
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.universal_video_call))
            .setContentText(getString(R.string.universal_tap_to_return_to_call))
            .setSmallIcon(R.drawable.universal_icon_notification)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .build()
    }

    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            CHANNEL_ID, "Audio Foreground Service Channel", NotificationManager.IMPORTANCE_DEFAULT
        )
        val manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(channel)
    }

    private fun startAudioModule() {
        audioModule?.onStart()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification: Notification = createNotification()
        // startForeground comes before the permission check, so a service launched through
        // startForegroundService is promoted even when it then returns early.
        startForeground(PIP_SYSTEM_NOTIFICATION_ID, notification)
        // Without notification permission the service returns before the audio module is started.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Logger.tag
            // START_NOT_STICKY means the system does not recreate the service after killing it.
            return START_NOT_STICKY
        }
        startAudioModule()
        return START_NOT_STICKY
    }

    companion object {
        fun startService(context: Context) {
            val serviceIntent = Intent(context, AudioForegroundService::class.java)
            // startForegroundService obliges the service to call startForeground soon after
            // starting, which onStartCommand does first.
            ContextCompat.startForegroundService(context, serviceIntent)
        }

        fun stopService(context: Context) {
            val serviceIntent = Intent(context, AudioForegroundService::class.java)
            context.stopService(serviceIntent)
        }


        /**
         * startForeground rejects an id of 0, so any replacement must stay non-zero.
         */
        const val PIP_SYSTEM_NOTIFICATION_ID = 9999
        const val CHANNEL_ID = "AudioForegroundChannel"

    }
}
