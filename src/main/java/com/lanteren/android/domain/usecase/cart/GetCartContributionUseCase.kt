/*
 * Reads the cart contribution through the cart repository and returns whatever getCartContribution
 * gives.
 */
package com.lanteren.android.domain.usecase.cart

import com.lanteren.android.domain.repository.CartRepository
import javax.inject.Inject

class GetCartContributionUseCase @Inject constructor(
    private val cartRepository: CartRepository
) {
    suspend fun getCartContribution() = cartRepository.getCartContribution()
}
