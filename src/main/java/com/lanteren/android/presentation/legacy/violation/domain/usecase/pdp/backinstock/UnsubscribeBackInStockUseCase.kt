/*
 * Cancels back-in-stock alerts for this device. The request carries only the Batch installation ID
 * and no SKU, and it uses the same guard against a missing ID as the subscribe call.
 */
package com.lanteren.android.presentation.legacy.violation.domain.usecase.pdp.backinstock

import com.batch.android.Batch
import com.lanteren.android.domain.repository.BackInStockRepository
import com.lanteren.foundation.model.domain.error.batch.NoBatchInstallationIdFoundException
import com.lanteren.foundation.model.domain.model.product.availability.BackInStockUnsubscribeBody
import javax.inject.Inject

class UnsubscribeBackInStockUseCase @Inject constructor(
    private val repository: BackInStockRepository,
) {
    suspend fun run(): Result<Unit?> {
        val batchInstallationId = Batch.User.getInstallationID()

        // A null or empty ID fails at once and makes no repository call.
        return if (batchInstallationId.isNullOrEmpty()) {
            Result.failure(NoBatchInstallationIdFoundException())
        } else {
            repository.unsubscribeBackInStock(
                BackInStockUnsubscribeBody(installIdentifier = batchInstallationId),
            )
        }
    }
}
