/*
 * Reads the cart through the repository's getCart and returns its result unchanged.
 */
package com.lanteren.android.domain.usecase.cart

import com.lanteren.android.domain.repository.CartRepository
import javax.inject.Inject

class GetCartFullUseCase @Inject constructor(
    private val cartRepository: CartRepository
) {
    suspend fun getCartFull() = cartRepository.getCart()
}
