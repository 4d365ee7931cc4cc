package com.lanteren.android.domain.usecase.cart

import com.lanteren.foundation.model.domain.model.cart.Cart
import javax.inject.Inject

class AddProductToCartUseCase @Inject constructor(
    private val addProductListToCartUseCase: AddProductListToCartUseCase
) {
    /**
     * Adds one product; its customization, when there is one, goes as its only item id.
     */
    suspend fun addProductToCart(productId: String, customizationId: String?): Result<Cart> =
        addProductListToCartUseCase.addProductListToCart(productId, listOfNotNull(customizationId))
}
