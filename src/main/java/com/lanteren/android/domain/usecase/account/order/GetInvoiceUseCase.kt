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
     * Feature flags are checked again on every call, before downloadInvoice runs, so a flag change
     * applies to the next request.
     */
    suspend fun run(orderId: String, invoiceId: String) = repository.downloadInvoice(
        orderId = orderId,
        invoiceId = invoiceId,
        isOpening = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST)
    )
}
