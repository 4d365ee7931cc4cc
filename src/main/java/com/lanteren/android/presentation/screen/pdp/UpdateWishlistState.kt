/*
 * Sets the view model's wishlist state to whether the current product's SKU is in the wishlist.
 */
package com.lanteren.android.presentation.screen.pdp

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

internal suspend fun updateWishlistState(viewModel: PdpViewModelImpl) {
    // When no product is loaded yet, the wishlist state keeps its previous value.
    viewModel.productState.value?.let { product ->
        viewModel.wishlistState.value = viewModel.isProductInWishlistUseCase(SkuIdUiModel.toDomain(product.sku))
    }
}
