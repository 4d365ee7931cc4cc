/*
 * Passes the SDK's result for a device reset request to the detail screen's success action or
 * failure action.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.manager

import com.zentalia.core.app.LPDeviceManager
import com.zentalia.core.device.LPDevice
import com.zentalia.core.device.LPDeviceSettingsListener
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail.WifiDeviceDetailAction
import app.speaker.detail.WifiDeviceDetailAction2

class ResetDeviceListener(private val device: LPDevice, private val onSuccess: WifiDeviceDetailAction, private val onFailure: WifiDeviceDetailAction2) :
    LPDeviceSettingsListener {

    override fun success(result: String) {
        // The device is removed from the SDK's device manager by its UPnP UUID before onSuccess
        // runs.
        LPDeviceManager.getInstance().deleteLPDevice(device.upnpUUID)
        onSuccess.invoke()
    }

    override fun failure(e: Exception) {
        onFailure.invoke()
    }

}
