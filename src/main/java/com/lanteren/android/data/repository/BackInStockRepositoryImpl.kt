/*
 * Sends back-in-stock subscribe and unsubscribe requests to the remote API and reports each
 * outcome as a Result instead of throwing. Both methods map the domain body to a request DTO and
 * make the call on the injected IO dispatcher.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.api.bff.user.BackInStockApi
import com.lanteren.android.data.dto.product.availability.BackInStockSubscribeDto
import com.lanteren.android.data.dto.product.availability.BackInStockUnsubscribeDto
import com.lanteren.android.domain.repository.BackInStockRepository
import com.lanteren.foundation.model.domain.model.product.availability.BackInStockSubscribeBody
import com.lanteren.foundation.model.domain.model.product.availability.BackInStockUnsubscribeBody
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

class BackInStockRepositoryImpl @Inject constructor(
    private val dispatcherProvider: CoroutineDispatchers,
    private val backInStockApi: BackInStockApi,
) : BackInStockRepository {

    override suspend fun unsubscribeBackInStock(body: BackInStockUnsubscribeBody): Result<Unit> =
        withContext(dispatcherProvider.io) {
            // Whatever the API returns is discarded; only finishing without an exception counts as
            // success.
            try {
                val backInStockUnsubscribeDto = BackInStockUnsubscribeDto(
                    installIdentifier = body.installIdentifier,
                )
                backInStockApi.unsubscribe(
                    unsubscribeDto = backInStockUnsubscribeDto,
                )
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                // Any other error, whether from the network or from parsing, reaches the caller as
                // Result.failure.
                Result.failure(t)
            }
        }

    override suspend fun subscribeBackInStock(body: BackInStockSubscribeBody): Result<Unit> =
        withContext(dispatcherProvider.io) {
            try {
                // Subscribe also sends the SKU and the preview flag; unsubscribe sends only the
                // install identifier.
                val backInStockSubscribeDto = BackInStockSubscribeDto(
                    sku = body.sku,
                    installIdentifier = body.installIdentifier,
                    isPreview = body.isPreview,
                )
                backInStockApi.subscribe(
                    subscribeDto = backInStockSubscribeDto,
                )
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                Result.failure(t)
            }
        }
}
