/*
 * Bound service whose local binder hands back the service instance itself, so that in-process
 * callers can call startForeground on it.
 */
package com.lanmezo.universal.screencast

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

internal class MediaProjectionService : Service() {
    private val binder = LocalBinder()
    override fun onBind(intent: Intent?): IBinder {
        return binder
    }
    inner class LocalBinder : Binder() {
        fun getService(): MediaProjectionService = this@MediaProjectionService
    }
}
