package com.lanteren.android.domain.usecase.account.order

import com.lanteren.android.domain.repository.OrderRepository
import javax.inject.Inject

class GetExchangeVariationsUseCase @Inject constructor(private val repository: OrderRepository) {
    /**
     * Coordinates go through unvalidated to getExchangeVariations, together with the order id.
     */
    suspend fun run(orderId: String, latitude: Double, longitude: Double) =
        repository.getExchangeVariations(orderId, latitude, longitude)
}
