package com.lanteren.android.presentation.screen.connectivity.lightup.common

import com.telberia.device.ble.availability.BLEAvailabilityListener
import com.telberia.device.ble.exceptions.ScannerException
import com.telberia.device.ble.scanner.listeners.LightupDeviceConnectionListener
import com.telberia.device.devicemanagement.LightupDevice
import com.telberia.device.enums.LightupDeviceType
import com.lanteren.android.presentation.screen.base.BaseActivity
import com.lanteren.android.presentation.screen.connectivity.lightup.common.helper.LVLightUpHelperInstance
import com.lanteren.android.presentation.screen.connectivity.lightup.common.lvlisteners.LVMonitoringListener
import com.lanteren.foundation.logger.LegacyLogger

/**
 * Base class for Activities to use LightUp related functions.
 */
abstract class BaseLightUpActivity : BaseActivity(), LightupDeviceConnectionListener, LVMonitoringListener,
    BLEAvailabilityListener {

    /**
     * Empty defaults let subclasses override only the callbacks they need.
     */
    override fun onAvailable() {
        // No op
    }

    override fun onUnavailable() {
        // No op
    }

    /**
     * Initializes LightUpHelper
     *
     * @param deviceType device type of the product to be
     * scanned.
     *
     */
    fun initHelper(deviceType: LightupDeviceType) {
        try {
            // The activity itself is passed as the listener, so every callback overridden in this
            // class can be invoked by the helper.
            LVLightUpHelperInstance.initialize(applicationContext, this, deviceType)
        } catch (e: ScannerException) {
            // A scanner failure is only logged, not rethrown, so the caller gets no signal that
            // initialization failed.
            LegacyLogger.logSafeE(
                "LV_LIGHT_UP",
                "Scanner Exception - $e"
            )
        }
    }

    /**
     * Check if device has the necessary permissions to support LightUp.
     */
    abstract fun checkForPermissions()

    /**
     * Status changes are ignored here; subclasses that show device state must override this.
     */
    override fun onDeviceStatusChanged() {
        // No op
    }

    override fun onConnecting(device: LightupDevice) {
        // No op. To be overridden if required
    }

    override fun onReconnecting(device: LightupDevice) {
        // No op. To be overridden if required
    }

    override fun onError(device: LightupDevice, error: String) {
        // No op. To be overridden if required
    }

    override fun onLost(device: LightupDevice) {
        // No op. To be overridden if required
    }
}
