package com.lanteren.android.presentation.screen.connectivity.home

import com.lanteren.android.R
import com.lanteren.android.presentation.screen.connectivity.LightUpProductUiModel
import com.lanteren.android.presentation.screen.connectivity.WatchUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.connectivity.LightUpProduct
import com.lanteren.foundation.model.domain.model.connectivity.Watch

/**
 * The home list's row of a paired light-up product.
 */
fun LightUpProduct.toUiModel() =
    LightUpProductUiModel(deviceId, type, name, powerMode, deviceToString, presetName, presetImageUrl, presetId)

/**
 * The home list's row of a paired watch; the generic watch image stands until the remote one loads.
 */
fun Watch.toUiModel() = WatchUiModel(
    id = id,
    iotKey = iotKey,
    serialNumber = serialNumber,
    desc = desc,
    name = name,
    sku = sku?.let { SkuIdUiModel(it.id) },
    imageDrawableId = R.drawable.vertical_watch_image,
    imageUrl = imageUrl,
    version = version,
)
