/*
 * Forwards X408 monitoring events from a pair connection to a LightupMonitoringListener, with the
 * same filtering as DeviceMonitoringAdapter. Animation, device-status and animation-update events
 * pass through, and only the orientation-tagged battery level is reported.
 */
package com.telberia.device.helpers

import com.telberia.device.enums.PairOrientation
import com.telberia.device.features.process.monitoring.LightupMonitoringListener
import com.telberia.device.features.process.monitoring.X408MonitoringListener

internal class PairMonitoringAdapter(
    private val listener: LightupMonitoringListener
): X408MonitoringListener {

    override fun onAnimationPlaying() {
        listener.onAnimationPlaying()
    }

    /**
     * Battery level without orientation, battery status and time-validity changes are dropped, so
     * the oriented overload is the only battery path for pairs.
     */
    override fun onBatteryLevel(batteryLevel: Int, isCharging: Boolean) {

    }

    override fun onBatteryLevel(
        orientation: PairOrientation,
        batteryLevel: Int,
        isCharging: Boolean
    ) {
        listener.onBatteryLevel(orientation, batteryLevel, isCharging)
    }

    override fun onBatteryStatus(status: Int) {
    }

    override fun onDeviceStatusChanged() {
        listener.onDeviceStatusChanged()
    }

    override fun onDeviceTimeStateChanged(isTimeValid: Boolean) {

    }

    override fun onNewAnimationsAvailable() {
        listener.onNewAnimationsAvailable()
    }

    override fun onRequiresAnimationsUpdate() {
        listener.onRequiresAnimationsUpdate()
    }
}
