/*
 * Callbacks that report each stage of a connection to a LightupDevice, from connecting and
 * connected through update checks, loss, reconnection, shutdown and errors; onConnected and
 * onRequiresUpdate also hand over a helper for further calls.
 */
package com.telberia.device.ble.scanner.listeners

import androidx.annotation.Keep
import com.telberia.device.devicemanagement.LightupDevice
import com.telberia.device.enums.PowerOffReason
import com.telberia.device.helpers.LightupHelperInterface

@Keep
interface LightupDeviceConnectionListener {
    fun onConnecting(device: LightupDevice)
    fun onConnected(device: LightupDevice, reconnection: Boolean, helper: LightupHelperInterface)
    fun onRequiresUpdate(device: LightupDevice, updatePossible: Boolean, helper: LightupHelperInterface)
    fun onLost(device: LightupDevice)
    fun onReconnecting(device: LightupDevice)
    fun onDeviceShutDown(device: LightupDevice, reason: PowerOffReason)
    fun onNoDeviceFound(device: LightupDevice)
    fun onError(device: LightupDevice, error: String)
}
