/*
 * Toggles a SKU's wishlist membership while wishlistLoading is held true until the add or remove
 * call returns.
 */
package com.lanteren.android.presentation.screen.pdp

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import kotlinx.coroutines.flow.update

internal suspend fun addOrRemoveFromWishlist(
    viewModel: PdpViewModelImpl,
    sku: String,
) {
    viewModel.wishlistLoading.update { true }
    val skuId = SkuIdUiModel(sku)
    // The branch follows the use case's answer at call time, which receives the raw sku string,
    // while the add and remove calls take the wrapped SkuIdUiModel.
    if (viewModel.isProductInWishlistUseCase(sku)) {
        viewModel.removeFromWishlist(skuId)
    } else {
        viewModel.addToWishlist(skuId)
    }
    viewModel.wishlistLoading.update { false }
}
