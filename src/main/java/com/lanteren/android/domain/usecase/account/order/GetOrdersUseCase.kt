package com.lanteren.android.domain.usecase.account.order

import com.lanteren.android.domain.repository.OrderRepository
import javax.inject.Inject

/**
 * The order history and ongoing orders, cached or remote as the caller picks.
 */
class GetOrdersUseCase @Inject constructor(private val repository: OrderRepository) {
    operator fun invoke() = repository.getOrders()
}
