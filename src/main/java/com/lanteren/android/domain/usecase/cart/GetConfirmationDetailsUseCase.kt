/*
 * Hands straight off to the cart repository for confirmation details, adding no logic of its own.
 */
package com.lanteren.android.domain.usecase.cart

import com.lanteren.android.domain.repository.CartRepository
import javax.inject.Inject

class GetConfirmationDetailsUseCase @Inject constructor(
    private val cartRepository: CartRepository,
) {
    suspend fun run() = cartRepository.getConfirmationDetails()
}
