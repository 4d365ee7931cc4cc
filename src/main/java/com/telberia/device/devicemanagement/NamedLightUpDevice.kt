/*
 * A LightUpDevice whose getName override returns the inherited name property directly, with
 * nothing else added.
 */
package com.telberia.device.devicemanagement

import com.telberia.device.model.device.DeviceId

class NamedLightUpDevice(deviceId: DeviceId, name: String, mac: String, manager: LuggageDeviceManager) : LightUpDevice(deviceId, name, mac, manager)
{
    override fun getName(): String
    {
        return this.name
    }
}
