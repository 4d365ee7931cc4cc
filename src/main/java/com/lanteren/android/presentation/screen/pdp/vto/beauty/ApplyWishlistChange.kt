/*
 * Updates the wishlist from the beauty try-on screen: with try-on active it toggles one SKU picked
 * by the try-on mode, otherwise it adds a list of SKUs in one call. The current values of the view
 * model's isVtoActive, vtoMode and try-on product holders decide the outcome.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyProductTypeUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoMode

internal suspend fun BeautyVtoViewModelImpl.applyWishlistChange(skuId: String) {
    if (isVtoActive.value) {
        // If the mode's try-on product is null, the elvis return exits without toggling anything.
        val productSku = when (vtoMode.value) {
            BeautyVtoMode.SIMPLE -> skuId

            BeautyVtoMode.DUAL -> dualTryOnProduct.value?.sku

            BeautyVtoMode.STACKING -> stackingTryOnProduct.value?.sku
        } ?: return

        toggleWishlist(productSku)

    } else {
        // When the current product is already in the wishlist, only the try-on product is added
        val skuIds = when (vtoMode.value) {
            BeautyVtoMode.SIMPLE -> listOf(SkuIdUiModel(skuId))

            // A DUAL try-on product of type NONE yields null, so nothing is added.
            BeautyVtoMode.DUAL -> dualTryOnProduct.value?.takeIf { it.type != BeautyProductTypeUiModel.NONE }?.let {
                if (isProductInWishlistUseCase(skuId.checkId())) {
                    listOf(SkuIdUiModel(it.sku))

                } else {
                    listOf(SkuIdUiModel(it.sku), SkuIdUiModel(skuId))
                }
            }

            BeautyVtoMode.STACKING -> stackingTryOnProduct.value?.let {
                if (isProductInWishlistUseCase(skuId.checkId())) {
                    listOf(SkuIdUiModel(it.sku))

                } else {
                    listOf(SkuIdUiModel(it.sku), SkuIdUiModel(skuId))
                }
            }
        }

        // A null list skips the add call entirely.
        skuIds?.let {
            addProductListToWishlist(it)
        }
    }
}
