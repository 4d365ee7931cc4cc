package com.lanteren.android.data.connectivity.lightup.mapper

import com.lanteren.android.data.connectivity.lightup.LightUpProductEntity
import com.lanteren.foundation.model.domain.model.connectivity.LightUpProduct

/**
 * Maps a domain product to its entity form; every field is copied across under the same name.
 */
fun LightUpProduct.toLightUpProductEntity() =
    LightUpProductEntity(
        deviceId = deviceId,
        type = type,
        name = name,
        powerMode = powerMode,
        presetName = presetName,
        presetImageUrl = presetImageUrl,
        presetId = presetId,
        deviceToString = deviceToString
    )
