package com.lanteren.android.domain.usecase.account.order

import com.lanteren.android.domain.repository.OrderRepository
import javax.inject.Inject

class SubmitExchangeUseCase @Inject constructor(private val repository: OrderRepository) {
    /**
     * The id is passed directly to submitExchange.
     */
    suspend fun run(id: String) = repository.submitExchange(id)
}
