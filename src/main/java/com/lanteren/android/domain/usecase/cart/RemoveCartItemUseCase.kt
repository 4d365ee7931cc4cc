/*
 * Removes one cart item by id, taking the id inside Param and passing only that string on.
 */
package com.lanteren.android.domain.usecase.cart

import com.lanteren.android.domain.repository.CartRepository
import javax.inject.Inject

class RemoveCartItemUseCase @Inject constructor(
    private val cartRepository: CartRepository,
) {
    suspend fun run(param: Param) = cartRepository.removeItemFromCart(param.itemId)

    data class Param(
        val itemId: String,
    )
}
