package com.lanteren.android.domain.usecase.account.order

import com.lanteren.android.domain.repository.OrderRepository
import javax.inject.Inject

class GetExchangeVariationsUseCase @Inject constructor(private val repository: OrderRepository) {
    /**
     * The item's SKU (as the order id) and its prices with and without VAT (as the coordinates)
     * go through unvalidated to getExchangeVariations.
     */
    suspend fun run(orderId: String, latitude: Double, longitude: Double) =
        repository.getExchangeVariations(orderId, latitude, longitude)
}
