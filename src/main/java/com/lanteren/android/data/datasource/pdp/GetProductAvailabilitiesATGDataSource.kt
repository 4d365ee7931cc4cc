/*
 * Fetches stock for one SKU from the product API within a time limit and wraps the outcome in a
 * Result.
 */
package com.lanteren.android.data.datasource.pdp

import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.android.data.api.bff.catalog.ProductApi
import com.lanteren.android.data.dto.product.stock.shared.ProductStockDto
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class GetProductAvailabilitiesATGDataSource @Inject constructor(
    private val productApi: ProductApi
) {
    // Gives up after 10 seconds; the timeout is reported as a failure.
    suspend fun getProductAvailability(id: String): Result<ProductStockDto> =
        runCatching {
            withTimeout(10_000L) {
                productApi.getProductStock(
                    SkuId(id),
                )
            }
        }.onFailure {
            // A timeout is itself a CancellationException, so it is exempted here and stays a
            // failure. Any other cancellation is rethrown so the calling coroutine still stops.
            if (it is CancellationException && it !is TimeoutCancellationException) throw it
        }
}
