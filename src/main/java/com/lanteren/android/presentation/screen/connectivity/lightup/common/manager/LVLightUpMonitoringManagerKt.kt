/*
 * Maps SDK device types onto the app's own device type enum, under a fixed JVM class name for Java
 * callers.
 */
@file:JvmName("LVLightUpMonitoringManagerKt")

package com.lanteren.android.presentation.screen.connectivity.lightup.common.manager

import com.telberia.device.enums.LightupDeviceType
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType

/**
 * Only KEEPALL and X408PAIR have counterparts; any other type gives null.
 */
fun toLVLightUpDeviceType(type: LightupDeviceType): LVLightUpDeviceType? {
    return when (type) {
        LightupDeviceType.KEEPALL -> LVLightUpDeviceType.KEEPALL
        LightupDeviceType.X408PAIR -> LVLightUpDeviceType.X408PAIR
        else -> null
    }
}
