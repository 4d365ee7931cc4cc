package com.lanteren.android.presentation.screen.connectivity.lightup.common.helper

import android.content.Context
import com.telberia.device.ble.availability.BLEAvailabilityListener
import com.telberia.device.enums.LightupDeviceType
import com.telberia.device.helpers.LightupHelper
import com.lanteren.foundation.logger.LegacyLogger

/**
 * Holds the light-up SDK's helper for the screens. The SDK only accepts its registered key, read
 * from the `lightup.api.key` setting; without it no helper is created and every device call of
 * [LVLightUpHelper] answers "not connected".
 */
object LVLightUpHelperInstance {

    var helper: LightupHelper? = null
        private set

    fun initialize(context: Context, listener: BLEAvailabilityListener, deviceType: LightupDeviceType) {
        LVLightUpHelper.deviceType = deviceType
        if (helper != null) return
        helper = try {
            LightupHelper(System.getProperty("lightup.api.key", ""), context, listener)
        } catch (e: IllegalArgumentException) {
            LegacyLogger.logSafeE("LV_LIGHT_UP", "Light-up SDK refused the key - $e")
            null
        }
    }
}
