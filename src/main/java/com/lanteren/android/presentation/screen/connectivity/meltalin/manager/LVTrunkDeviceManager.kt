/*
 * Turns speaker SDK device callbacks and UPnP init callbacks into one app-wide refresh event.
 * Every online, offline, update, init-success and init-failure callback sends
 * RefreshMeltaLinItemEvent. The event carries no details, so receivers must re-read device state
 * themselves.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.manager

import android.app.Application
import com.zentalia.core.app.LPDeviceManagerObserver
import com.zentalia.core.app.LPDeviceManagerParam
import com.zentalia.core.clingx.InitUpnpListener
import com.zentalia.core.device.LPDevice
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Singleton
class LVTrunkDeviceManager @Inject constructor(private val eventSender: LVEventSender, private val application: Application) : LPDeviceManagerObserver, InitUpnpListener {

    /**
     * Reading param before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var param: LPDeviceManagerParam

    override fun LPDeviceOffline(device: LPDevice) {
        sendEvent()
    }

    override fun LPDeviceOnline(device: LPDevice) {
        sendEvent()
    }

    override fun LPDeviceUpdate(device: LPDevice) {
        sendEvent()
    }

    private fun sendEvent(){
        // Launched in GlobalScope, so sending is not tied to any screen lifecycle.
        GlobalScope.launch {
            eventSender.sendEvent(AppEvent.RefreshMeltaLinItemEvent)
        }
    }

    override fun initFailed() {
        sendEvent()
    }

    override fun initSuccess() {
        sendEvent()
    }

    companion object

}
