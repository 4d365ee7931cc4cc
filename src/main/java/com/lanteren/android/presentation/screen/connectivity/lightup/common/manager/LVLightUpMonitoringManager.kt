/*
 * Returns the debug identifier of the device held by the monitoring manager that matches the
 * helper's current device type.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.manager

import com.lanteren.android.presentation.screen.connectivity.lightup.common.helper.LVLightUpHelper
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType

object LVLightUpMonitoringManager {

    fun getDebugIdentifier(): String? {
        // The helper's SDK type is mapped first, so an unmapped type, or a manager with no device,
        // gives null.
        return when (toLVLightUpDeviceType(LVLightUpHelper.deviceType)) {
            LVLightUpDeviceType.KEEPALL -> KeepAllMonitoringManager.device?.debugIdentifier
            LVLightUpDeviceType.X408PAIR -> SneakerMonitoringManager.device?.debugIdentifier
            else -> null
        }
    }
}
