/*
 * A device from the X408 line that also carries the serial number of its twin; getName returns its
 * name property.
 */
package com.telberia.device.devicemanagement

import androidx.annotation.Keep
import com.telberia.device.model.device.DeviceId

@Keep
open class BLEX408(
    deviceId: DeviceId,
    name: String,
    mac: String,
    val twinSerialNumber: String,
    bleX408Manager: BLEX408Manager
) : LightUpDevice(deviceId, name, mac, bleX408Manager) {

    override fun getName(): String {
        return name
    }
}
