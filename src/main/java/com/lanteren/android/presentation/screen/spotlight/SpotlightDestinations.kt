/*
 * Navigation targets for the spotlight screen: a product page, optionally as an exclusive sale, or
 * another spotlight collection.
 */
package com.lanteren.android.presentation.screen.spotlight

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

sealed interface SpotlightDestinations {
    data class ToProductPage(val sku: SkuIdUiModel, val isExclusiveSale: Boolean = false) : SpotlightDestinations
    data class ToSpotlightPage(val collectionId: String) : SpotlightDestinations
}
