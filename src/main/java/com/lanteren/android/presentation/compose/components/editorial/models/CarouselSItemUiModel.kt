/*
 * Describes one SKU-keyed entry in an S carousel, with a name, an image string, an Int background
 * and an optional price.
 */
package com.lanteren.android.presentation.compose.components.editorial.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * price and color are nullable, and color alone defaults to null, so callers may leave it out.
 */
data class CarouselSItemUiModel(
    val skuId: SkuIdUiModel,
    val name: String,
    val image: String,
    val background: Int,
    val price: String?,
    val color: String? = null
)
