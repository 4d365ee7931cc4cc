package com.lanteren.android.presentation.screen.connectivity.lightup.common.manager

import com.telberia.device.devicemanagement.LightupDevice
import com.telberia.device.enums.PairOrientation
import com.telberia.device.features.process.monitoring.LightupMonitoringListener
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpActivity

/**
 * Singleton listener for KEEPALL devices that forwards each event to lightUpActivity, if it is
 * set.
 */
object KeepAllMonitoringManager: LightupMonitoringListener {

    var device: LightupDevice? = null
    /**
     * Null until the first notification, then stays true because nothing here resets it.
     */
    var newAnimationsAvailable: Boolean? = null
    var requiresAnimationsUpdate: Boolean? = null
    var lightUpActivity: LightUpActivity? = null

    override fun onAnimationPlaying() {
        lightUpActivity?.onAnimationPlaying()
    }

    /**
     * Battery events are ignored for this device type.
     */
    override fun onBatteryLevel(orientation: PairOrientation, percentage: Int, isPlugged: Boolean) {

    }

    // A level without a side is handled like the pair's levels, as the SDK's forwarders report it.
    override fun onBatteryLevel(level: Int, charging: Boolean) {
        onBatteryLevel(PairOrientation.UNKNOWN, level, charging)
    }

    // Neither the battery status code nor the device time state is shown by the light-up screens.
    override fun onBatteryStatus(status: Int) {
    }

    override fun onDeviceTimeStateChanged(available: Boolean) {
    }

    override fun onDeviceStatusChanged() {
        lightUpActivity?.onDeviceStatusChanged()
    }

    override fun onNewAnimationsAvailable() {
        newAnimationsAvailable = true
        lightUpActivity?.onNewAnimationsAvailable()
    }

    override fun onRequiresAnimationsUpdate() {
        requiresAnimationsUpdate = true
        lightUpActivity?.onRequiresAnimationsUpdate()
    }
}
