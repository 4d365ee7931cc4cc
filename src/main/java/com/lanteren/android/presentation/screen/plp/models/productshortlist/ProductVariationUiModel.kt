/*
 * Pairs a SKU with its short characteristic, giving one entry in a product's color list.
 */
package com.lanteren.android.presentation.screen.plp.models.productshortlist

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

data class ProductVariationUiModel(
    val sku: SkuIdUiModel,
    val characteristic: ProductShortCharacteristicUiModel
)
