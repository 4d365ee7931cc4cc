package com.lanteren.android.domain.usecase.cart

import com.lanteren.android.domain.repository.CartRepository
import com.lanteren.foundation.model.domain.model.cart.Cart
import javax.inject.Inject

/**
 * Cart writes for a product and its item ids go through here, in one repository call.
 */
class AddProductListToCartUseCase @Inject constructor(
    private val cartRepository: CartRepository
) {
    suspend fun addProductListToCart(productId: String, itemIds: List<String>): Result<Cart> =
        cartRepository.addToCart(productId, itemIds)
}
