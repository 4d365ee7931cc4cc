/*
 * Describes a product for try-on by its SKU, its try-on id and its main type, with an optional
 * second type. Color, looks and icon may be null, and only icon has a default.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

data class TryOnProductUiModel(
    val sku: SkuIdUiModel,
    val vtoId: String,
    val type: BeautyProductTypeUiModel,
    val stackingType: BeautyProductTypeUiModel?,
    val name: String,
    val color: ColorUiModel?,
    val looks: List<LookUiModel>?,
    val isDualEnabled: Boolean,
    val icon: Int? = null,
)
