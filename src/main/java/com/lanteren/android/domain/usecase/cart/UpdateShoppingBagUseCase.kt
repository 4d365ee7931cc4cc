package com.lanteren.android.domain.usecase.cart

import com.lanteren.android.domain.repository.CartRepository
import com.lanteren.foundation.model.domain.model.cart.GiftOption
import javax.inject.Inject

class UpdateShoppingBagUseCase @Inject constructor(
    private val cartRepository: CartRepository,
) {
    /**
     * Both giftOption, which may be null, and the add flag pass unchanged to addGiftOption.
     */
    suspend fun updateShoppingBag(giftOption: GiftOption?, list: ArrayList<Unit>?, add: Boolean) =
        cartRepository.addGiftOption(giftOption, add)
}
