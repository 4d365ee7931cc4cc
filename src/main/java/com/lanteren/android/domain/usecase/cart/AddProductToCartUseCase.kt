package com.lanteren.android.domain.usecase.cart

import com.lanteren.foundation.model.domain.model.product.SkuId
import javax.inject.Inject

class AddProductToCartUseCase @Inject constructor(
    private val addProductListToCartUseCase: AddProductListToCartUseCase
) {
    /**
     * Wraps one SKU and quantity as a single-entry list, and keeps only the cart field of the
     * result.
     */
    suspend fun addProductToCart(skuId: String, quantity: String) =
        addProductListToCartUseCase.addProductListToCart(listOf(SkuId(skuId) to quantity)).map { it.cart }
}
