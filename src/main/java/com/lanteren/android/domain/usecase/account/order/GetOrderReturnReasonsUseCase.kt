package com.lanteren.android.domain.usecase.account.order

import com.lanteren.android.domain.repository.OrderRepository
import javax.inject.Inject

class GetOrderReturnReasonsUseCase @Inject constructor(private val repository: OrderRepository) {
    /**
     * Takes no arguments and returns whatever getReturnReasons returns.
     */
    suspend fun run() = repository.getReturnReasons()
}
