/*
 * Triggers order preparation in the cart repository with no inputs and returns whatever it yields.
 */
package com.lanteren.android.domain.usecase.cart

import com.lanteren.android.domain.repository.CartRepository
import javax.inject.Inject

class PutPrepareOrderUseCase @Inject constructor(
    private val cartRepository: CartRepository,
) {
    suspend fun run() = cartRepository.prepareOrder()
}
