package com.lanteren.android.domain.usecase.cart

import com.lanteren.android.domain.repository.CartRepository
import com.lanteren.android.domain.usecase.authentication.oauth.GetSotTokenForTwistUserOrNullUseCase
import com.lanteren.foundation.model.domain.model.product.SkuId
import javax.inject.Inject

/**
 * Cart writes for a list of SKUs go through here, so signed-in and guest carts share one
 * repository call. The token is looked up again on every call, not cached.
 */
class AddProductListToCartUseCase @Inject constructor(
    private val getSotTokenForTwistUserOrNullUseCase: GetSotTokenForTwistUserOrNullUseCase,
    private val cartRepository: CartRepository
) {
    // A missing token is passed on as null for guest carts
    suspend fun addProductListToCart(skuIdAndQuantity: List<Pair<SkuId, String>>) =
        cartRepository.updateCartItems(getSotTokenForTwistUserOrNullUseCase.run()?.value, skuIdAndQuantity)
}
