package com.lanteren.android.domain.usecase.account.order

import com.lanteren.android.domain.repository.OrderRepository
import com.lanteren.foundation.model.domain.model.account.orders.OrderReturnItem
import javax.inject.Inject

class ConfirmOrderReturnUseCase @Inject constructor(private val repository: OrderRepository) {
    /**
     * Passes the items straight to confirmReturn; an empty list is forwarded unchanged.
     */
    suspend fun run(orderReturnItems: ArrayList<OrderReturnItem>) =
        repository.confirmReturn(orderReturnItems)
}
