/*
 * Closed set of three states for last-viewed products; only Loaded carries a product list, so a
 * when can be exhaustive.
 */
package com.lanteren.android.presentation.screen.feed.models.uimodels

import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel

sealed interface LastViewedProductsState {

    data class Loaded(val products: List<CarouselSItemUiModel>) : LastViewedProductsState

    data object Loading : LastViewedProductsState

    data object Hidden : LastViewedProductsState
}
