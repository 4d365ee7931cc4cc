package com.lanteren.android.domain.usecase.account.order

import com.lanteren.android.domain.repository.OrderRepository
import javax.inject.Inject

/**
 * Ongoing orders of the signed-in user, cached and remote.
 */
class GetOngoingOrdersUseCase @Inject constructor(private val repository: OrderRepository) {
    operator fun invoke() = repository.getOngoingOrders()
}
