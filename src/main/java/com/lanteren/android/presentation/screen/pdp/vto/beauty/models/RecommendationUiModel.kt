/*
 * Pairs a product summary with a recommendation text and a try-on product that may be null.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

import com.lanteren.android.presentation.model.common.ProductTinyUiModel

data class RecommendationUiModel(
    val product: ProductTinyUiModel,
    val description: String,
    val tryOnProduct: TryOnProductUiModel?,
)
