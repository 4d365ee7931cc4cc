package com.lanteren.android.domain.usecase.account.order

import com.lanteren.android.domain.repository.OrderRepository
import javax.inject.Inject

class ConfirmOrderReturnUseCase @Inject constructor(private val repository: OrderRepository) {
    /**
     * Passes the ids straight to confirmReturn; an empty list is forwarded unchanged.
     */
    suspend fun run(orderIds: ArrayList<String>) =
        repository.confirmReturn(orderIds)
}
