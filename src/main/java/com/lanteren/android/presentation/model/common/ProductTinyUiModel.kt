/*
 * Holds the minimum data needed to show one product: identifiers, name, image, price, background
 * and an optional color, as an immutable value.
 */
package com.lanteren.android.presentation.model.common

import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductBackgroundUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortPriceUiModel

/**
 * Only id and price are nullable; color is the one field with a default, null.
 */
data class ProductTinyUiModel(
    val id: ProductIdUiModel?,
    val name: String,
    val image: AssetImageUiModel,
    val sku: SkuIdUiModel,
    val price: ProductShortPriceUiModel?,
    val background: ProductBackgroundUiModel,
    val color: String? = null
)
