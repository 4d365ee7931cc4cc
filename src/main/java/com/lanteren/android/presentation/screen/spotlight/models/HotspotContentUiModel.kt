/*
 * Links a hotspot to an optional product SKU, optional detail content and an optional product.
 */
package com.lanteren.android.presentation.screen.spotlight.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

data class HotspotContentUiModel(
    val productSku: SkuIdUiModel?,
    val detail: HotspotDetailUiModel?,
    val product: SpotlightProductUiModel? = null
)
