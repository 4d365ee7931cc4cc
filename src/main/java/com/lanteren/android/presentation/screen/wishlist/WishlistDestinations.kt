/*
 * Closed set of wishlist navigation targets: the catalog, or a product page with an optional store
 * code.
 */
package com.lanteren.android.presentation.screen.wishlist

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

sealed interface WishlistDestinations {
    data object ToCatalogPage : WishlistDestinations
    data class ToProductDetailsPage(val skuIdUiModel: SkuIdUiModel, val rmsCode: String?) : WishlistDestinations
}
