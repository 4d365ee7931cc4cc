package com.lanteren.foundation.model.domain.model.connectivity

import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpPowerMode

/**
 * Represent a light up connected object.
 *
 * @property deviceId The product's identifier.
 * @property type The product's type.
 * @property name The product's public name.
 * @property powerMode The product's current power mode.
 * @property deviceToString The product's string representation.
 * @property presetName The product's preset name.
 * @property presetImageUrl The product's presetImage url.
 * @property presetId The product's presetId.
 * */
data class LightUpProduct(
    val deviceId: String,
    val type: LVLightUpDeviceType,
    val name: String?,
    val powerMode: LVLightUpPowerMode,
    val deviceToString: String,
    val presetName: String? = null,
    val presetImageUrl: String? = null,
    val presetId: String? = null,
) : ConnectedObject()
