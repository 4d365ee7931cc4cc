package com.lanteren.android.domain.usecase.account.order

import com.lanteren.android.domain.repository.OrderRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

class GetInvoiceUseCase @Inject constructor(
    private val repository: OrderRepository,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
) {
    /**
     * Feature flags are checked again on every call, before updateOrder runs, so a flag change
     * applies to the next request.
     */
    suspend fun run(orderId: String, invoiceId: String) = repository.updateOrder(
        orderId = orderId,
        invoiceId = invoiceId,
        featureFlags = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST)
    )
}
