package com.lanteren.android.domain.usecase.account.order

import com.lanteren.android.domain.repository.OrderRepository
import javax.inject.Inject

/**
 * The ongoing orders, cached or remote as the caller picks.
 */
class GetOngoingOrdersUseCase @Inject constructor(private val repository: OrderRepository) {
    operator fun invoke() = repository.getOngoingOrders()
}
