/*
 * Holds the product summary that a hotspot's content can show; price may be null.
 */
package com.lanteren.android.presentation.screen.spotlight.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

data class SpotlightProductUiModel(
    val skuId: SkuIdUiModel,
    val name: String,
    val assetUrl: String,
    val price: String?,
)
