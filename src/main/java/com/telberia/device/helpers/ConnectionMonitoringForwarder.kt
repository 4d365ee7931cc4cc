/*
 * Adapts single-device monitoring callbacks from VuittonMonitoringListener onto a
 * LightupMonitoringListener, relaying animation, playback and status events unchanged.
 * LightupCommonHelper.startDeviceConnectionProcess wraps its caller's listener in this class
 * before handing it to the device manager.
 */
package com.telberia.device.helpers

import com.telberia.device.enums.PairOrientation
import com.telberia.device.features.process.monitoring.LightupMonitoringListener
import com.telberia.device.features.process.monitoring.VuittonMonitoringListener

class ConnectionMonitoringForwarder(
    private val listener: LightupMonitoringListener
) : VuittonMonitoringListener {
    override fun onRequiresAnimationsUpdate() {
        listener.onRequiresAnimationsUpdate()
    }

    override fun onNewAnimationsAvailable() {
        listener.onNewAnimationsAvailable()
    }

    override fun onBatteryStatus(status: Int) {

    }

    override fun onBatteryLevel(level: Int, charging: Boolean) {
        // The source callback carries no side of the pair, so each battery reading is reported
        // with PairOrientation.UNKNOWN.
        listener.onBatteryLevel(PairOrientation.UNKNOWN, level, charging)
    }

    override fun onAnimationPlaying() {
        listener.onAnimationPlaying()
    }

    override fun onDeviceTimeStateChanged(state: Boolean) {
    }

    override fun onDeviceStatusChanged() {
        listener.onDeviceStatusChanged()
    }
}
