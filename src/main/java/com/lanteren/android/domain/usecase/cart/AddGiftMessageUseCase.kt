/*
 * Passes a gift option and its show-message flag to the cart repository in one call and returns
 * its result unchanged.
 */
package com.lanteren.android.domain.usecase.cart

import com.lanteren.android.domain.repository.CartRepository
import com.lanteren.foundation.model.domain.model.cart.GiftOption
import javax.inject.Inject

class AddGiftMessageUseCase @Inject constructor(
    private val cartRepository: CartRepository
) {
    suspend fun addGiftMessage(giftOption: GiftOption, showMessage: Boolean) =
        cartRepository.addGiftMessage(giftOption, showMessage)
}
