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
