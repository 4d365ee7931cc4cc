package com.lanteren.android.domain.usecase.account.order

import com.lanteren.android.domain.repository.OrderRepository
import com.lanteren.foundation.model.domain.model.cart.ExchangeSetupPost
import javax.inject.Inject

class SetupExchangeUseCase @Inject constructor(private val orderRepository: OrderRepository) {
    /**
     * Hands the setup payload to setupExchange as is and returns its result.
     */
    suspend fun run(exchangeSetup: ExchangeSetupPost) = orderRepository.setupExchange(exchangeSetup)
}
