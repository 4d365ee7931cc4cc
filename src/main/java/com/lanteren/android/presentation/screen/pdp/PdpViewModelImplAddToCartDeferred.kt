/*
 * Adds the product's SKU to the cart and returns the use case's Result unchanged. It also sends
 * the id of at most one customization configuration, chosen by priority.
 */
package com.lanteren.android.presentation.screen.pdp

import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.cart.Cart

internal suspend fun addToCartDeferred(
    viewModel: PdpViewModelImpl,
    product: ProductUiModel,
): Result<Cart> {
    val skuId = SkuIdUiModel(product.sku.id)
    // A hot-stamping identifier, once present, is used even without an id
    val customizationId =
        product.customization?.let { customization ->
            customization.threeKit?.currentConfiguration?.identifier?.id
                ?: (customization.hotStamping?.currentConfiguration?.identifier
                    ?: customization.perfumeEngraving?.currentConfiguration?.identifier)?.id
        }
    // The three-kit id wins. Otherwise the hot-stamping identifier, or failing that the
    // perfume-engraving one, supplies the id. With no customization at all, customizationId is
    // null.
    return viewModel.addProductToCartUseCase.addProductToCart(
        productId = skuId.id,
        customizationId = customizationId,
    )
}
