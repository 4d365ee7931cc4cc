package com.lanteren.android.domain.usecase.cart

import com.lanteren.android.domain.repository.CartRepository
import com.lanteren.foundation.model.domain.model.cart.Cart
import com.lanteren.foundation.model.domain.model.cart.GiftOption
import javax.inject.Inject

class UpdateShoppingBagUseCase @Inject constructor(
    private val cartRepository: CartRepository,
) {
    /**
     * Sends the gift option with the shopping-bag request flag; the cart item identifiers the
     * caller passes are not part of this request.
     */
    suspend fun updateShoppingBag(
        giftingInfoUiModel: GiftOption,
        cartIdentifiers: List<String>,
        isImsReady: Boolean,
    ): Result<Cart> = cartRepository.updateShoppingBag(giftingInfoUiModel, isImsReady)
}
