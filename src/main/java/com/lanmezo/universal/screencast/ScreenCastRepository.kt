/*
 * Contract for binding a service, promoting it to the foreground and unbinding it.
 */
package com.lanmezo.universal.screencast

import android.app.Service

interface ScreenCastRepository {
    fun bindService(onServiceReady: (Service) -> Unit)
    fun startService(service: Service)
    fun unBindService()
}
