/*
 * Callbacks for a scan for LightupDevice objects: each device found, then the end.
 */
package com.telberia.device.ble.scanner.listeners

import androidx.annotation.Keep
import com.telberia.device.devicemanagement.LightupDevice

@Keep
interface LightupScanProcessListener {
    fun onScanEnd(cancelled: Boolean)
    fun onDeviceFound(device: LightupDevice)
}
