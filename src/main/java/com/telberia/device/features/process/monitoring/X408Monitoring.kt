package com.telberia.device.features.process.monitoring

import com.telberia.device.devicemanagement.BLEX408Manager
import com.telberia.device.devicemanagement.LightUpDevice

/**
 * Monitoring of one side of an X408 pair: as LightupMonitoring, the battery level is given with
 * the side it comes from.
 */
class X408Monitoring(
    device: LightUpDevice,
    useTestFolder: Boolean,
    manager: BLEX408Manager,
    private val pairListener: X408MonitoringListener
) : LightupMonitoring<BLEX408Manager>(device, useTestFolder, manager, pairListener) {

    override fun onBattery(level: Int, plugged: Boolean) {
        pairListener.onBatteryLevel(device.orientation, level, plugged)
    }
}
