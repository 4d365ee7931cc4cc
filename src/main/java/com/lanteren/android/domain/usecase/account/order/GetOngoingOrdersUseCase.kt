package com.lanteren.android.domain.usecase.account.order

import com.lanteren.android.domain.repository.OrderRepository
import javax.inject.Inject

/**
 * Has no body; only the repository is injected.
 */
class GetOngoingOrdersUseCase @Inject constructor(private val repository: OrderRepository)
