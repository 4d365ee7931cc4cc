/*
 * Feed state whose defaults give no sections and hidden last-viewed products.
 */
package com.lanteren.android.presentation.screen.feed.models.uimodels

data class FeedUiModel(
    val sections: List<FeedSectionUiModel> = emptyList(),
    val lastViewedProducts: LastViewedProductsState = LastViewedProductsState.Hidden
)
