/*
 * Product part of an exchange setup: its SKU, image URL, name and a list of detail strings.
 */
package com.lanteren.android.presentation.screen.orders.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

data class ExchangeSetupProductUiModel(
    val sku: SkuIdUiModel,
    val imageUrl: String,
    val name: String,
    val details: List<String>
)
