package com.lanteren.android.domain.usecase.account.order

import com.lanteren.android.domain.repository.OrderRepository
import javax.inject.Inject

/**
 * Drops the cached orders, so the next read goes to the server.
 */
class ClearOrdersCacheUseCase @Inject constructor(private val orderRepository: OrderRepository) {
    fun clearOrdersCache() = orderRepository.clearOrders()
}
