package com.lanteren.android.domain.usecase.account.order

import com.lanteren.android.domain.repository.OrderRepository
import javax.inject.Inject

/**
 * Declares no members, so the injected repository is held but never read here.
 */
class ClearOrdersCacheUseCase @Inject constructor(private val orderRepository: OrderRepository)
