/*
 * Recomputes whether the current try-on selection counts as wishlisted and writes the result to
 * isInWishlistFlow. The rule follows the VTO mode: simple checks only the given SKU, while dual
 * and stacking combine it with a second product's wishlist state and check the given SKU first.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyProductTypeUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoMode
import kotlinx.coroutines.flow.update

internal suspend fun updateWishlistState(receiver: BeautyVtoViewModelImpl, sku: String) {
    val isInWishlist = when (receiver.vtoMode.value) {
        BeautyVtoMode.SIMPLE -> {
            SkuIdUiModel.checkId(sku)
            receiver.isProductInWishlistUseCase.run(sku)
        }
        BeautyVtoMode.DUAL -> {
            val tryOnProduct = receiver.dualTryOnProduct.value
            if (tryOnProduct != null) {
                SkuIdUiModel.checkId(sku)
                val tryOnInWishlist = receiver.isProductInWishlistUseCase.run(sku)
                when {
                    // In dual mode, a partner of type NONE means only the given SKU's result is
                    // used. Otherwise a false first result skips the second lookup, and a true
                    // first result defers to the partner's SKU.
                    tryOnProduct.type == BeautyProductTypeUiModel.NONE -> tryOnInWishlist
                    !tryOnInWishlist -> false
                    else -> {
                        SkuIdUiModel.checkId(tryOnProduct.sku.id)
                        receiver.isProductInWishlistUseCase.run(tryOnProduct.sku.id)
                    }
                }
            } else null
        }
        BeautyVtoMode.STACKING -> {
            val firstStackedProduct = receiver.stackedTryOnProduct.value

            if (firstStackedProduct != null) {
                val stackedSku = firstStackedProduct.sku.id
                SkuIdUiModel.checkId(sku)
                // Both the selected product and the stacked one must be in the wishlist
                if (receiver.isProductInWishlistUseCase.run(sku)) {
                    SkuIdUiModel.checkId(stackedSku)
                    receiver.isProductInWishlistUseCase.run(stackedSku)
                } else false
            } else null
        }
    } ?: false

    // When dual or stacking mode has no second product, the null falls back to false, so the flow
    // always receives a plain Boolean.
    receiver.isInWishlistFlow.update {  _ -> isInWishlist }
}
