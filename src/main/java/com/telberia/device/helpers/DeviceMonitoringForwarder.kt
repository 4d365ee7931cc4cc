/*
 * Adapts VuittonMonitoringListener callbacks onto a LightupMonitoringListener, passing animation,
 * playback and status events through as they arrive. LightupCommonHelper.connectToDevice wraps its
 * monitoring listener in this class before passing it to the device manager.
 */
package com.telberia.device.helpers

import com.telberia.device.enums.PairOrientation
import com.telberia.device.features.process.monitoring.LightupMonitoringListener
import com.telberia.device.features.process.monitoring.VuittonMonitoringListener

class DeviceMonitoringForwarder(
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
        // Level and charging flag pass through as given; the source event names no side, so the
        // side is always PairOrientation.UNKNOWN.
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
