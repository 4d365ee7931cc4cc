/*
 * Subscribes the device to back-in-stock alerts for one SKU, identifying the device by its Batch
 * installation ID. Without that ID the call fails with NoBatchInstallationIdFoundException before
 * any feature check or request. Otherwise it sends a body with the SKU, the ID and a preview flag
 * taken from the feature config.
 */
package com.lanteren.android.presentation.legacy.violation.domain.usecase.pdp.backinstock

import com.batch.android.Batch
import com.lanteren.android.domain.repository.BackInStockRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.foundation.model.domain.error.batch.NoBatchInstallationIdFoundException
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.product.availability.BackInStockSubscribeBody
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

class SubscribeBackInStockUseCase @Inject constructor(
    private val repository: BackInStockRepository,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
) {
    suspend operator fun invoke(sku: SkuId): Result<Unit?> {
        val batchInstallationId = Batch.User.getInstallationID()

        // An empty ID is treated like null, so the request never carries a blank identifier.
        return if (batchInstallationId.isNullOrEmpty()) {
            Result.failure(NoBatchInstallationIdFoundException())
        } else {
            // This check only runs after the ID has been found, so an early failure makes no
            // feature lookup.
            val isPreview = isFeatureAvailableUseCase.checkFeaturesAvailable(
                Feature.BACK_IN_STOCK_PREVIEW_MODE,
                isAnyAvailable = false,
            )
            // The repository's Result is returned as it is, failures included.
            repository.subscribeBackInStock(
                BackInStockSubscribeBody(
                    sku = sku,
                    installIdentifier = batchInstallationId,
                    isPreview = isPreview,
                ),
            )
        }
    }
}
