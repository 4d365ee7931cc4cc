/*
 * Carries one product's display values for the beauty add-to-cart and back-in-stock sheets.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * color is the only nullable field.
 */
data class BeautyAddToCartUiModel(
    val sku: SkuIdUiModel,
    val name: String,
    val imageUrl: String,
    val color: String?,
    val price: String,
    val available: Boolean,
    val isBackInStockEnabled: Boolean,
)
